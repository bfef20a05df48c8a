/*
 * Gives the whole process one LiveData of strings that any thread can publish to and observers can
 * watch. sendEvent calls setValue on the main thread and postValue elsewhere, because setValue may
 * only be called on the main thread. Posted values arrive later on the main thread, and if several
 * are posted first, only the last is delivered.
 */
package com.velteza.helpmehelpyou;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class EventLiveDataHolder extends ViewModel {
        private final MutableLiveData<String> eventLiveData = new MutableLiveData<>();
        private static EventLiveDataHolder instance;

        private EventLiveDataHolder() {}

        /**
         * synchronized, so two threads calling at once cannot make two instances; this class
         * builds the instance itself, not a ViewModelProvider.
         */
        public static synchronized EventLiveDataHolder getInstance() {
            if (instance == null) {
                instance = new EventLiveDataHolder();
            }
            return instance;
        }

        public MutableLiveData<String> getEventLiveData() {
            return eventLiveData;
        }

        public void sendEvent(String event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                eventLiveData.setValue(event);
            } else {
                eventLiveData.postValue(event);
            }
        }
    }
