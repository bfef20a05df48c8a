package com.velteza.helpmehelpyou.service.bean;

import java.util.List;

/**
 * The evaluations a user has received.
 */
public class EvaluateData {

    private List<EvListData> data;

    public List<EvListData> getData() {
        return data;
    }

    /**
     * One evaluation: evaluate is "1" for good and "0" for average.
     */
    public static class EvListData {
        private String evalcontent;
        private String evaluate;
        private String time;

        public String getEvalcontent() {
            return evalcontent;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getTime() {
            return time;
        }
    }
}
