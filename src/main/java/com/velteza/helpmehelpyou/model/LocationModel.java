/*
 * Reverse-geocodes a latitude/longitude pair with the AMap search SDK inside a task submitted to
 * ExecutorManager, so the caller returns at once. The task saves a joined address string and, when
 * one exists, the first POI title under two MySharedPreferences keys. It then reports the POI
 * title or an error message through the LocationCallBack. Callbacks run inside the submitted task,
 * on whatever thread ExecutorManager uses, and some paths end without any callback.
 */
package com.velteza.helpmehelpyou.model;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.velteza.helpmehelpyou.bean.event.LocationCallBack;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.LogUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.ParseUtils;

import java.util.List;

public class LocationModel {
    public static void getPoiName(final Context mContext, final String Latitude, final String Longitude, final LocationCallBack callback){

        ExecutorManager.submit(new Runnable() {
            @Override
            public void run() {

                // A failed GeocodeSearch construction is only logged, and the null check below
                // then ends the task with no callback.
                GeocodeSearch geocodeSearch = null;
                try {
                    geocodeSearch = new GeocodeSearch(mContext);
                } catch (AMapException e) {
                    LogUtil.d(e.getMessage());
                }
                if (geocodeSearch==null){
                    return;
                }

                LatLonPoint latLonPoint = new LatLonPoint(ParseUtils.parseDouble(Latitude),ParseUtils.parseDouble(Longitude));

                // Queries a 2000 radius around the point, with the point given in the
                // GeocodeSearch.AMAP coordinate type.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000F,
                        GeocodeSearch.AMAP);

                query.setPoiType("");

                RegeocodeAddress result = null;
                try {
                    result = geocodeSearch.getFromLocation(query);
                } catch (AMapException e) {
                    e.printStackTrace();
                    callback.LocatioError(e.getMessage());
                }
                // A lookup that throws reports the error; a null result ends silently, with no callback.
                if (result==null){
                    return;
                }

                // City, district, township and the first road name are joined with no separator,
                // so parts A, B, C and road D store ABCD, and with no roads the stored value is
                // ABC.
                StringBuffer bf = new StringBuffer();
                String cityName = result.getCity();
                String disName = result.getDistrict();
                String townName = result.getTownship();
                bf.append(cityName).append(disName).append(townName);
                List<RegeocodeRoad> roadList = result.getRoads();
                if (roadList.size()>0) {
                    RegeocodeRoad regeocodeRoad = roadList.get(0);
                    String roadName = regeocodeRoad.getName();
                    bf.append(roadName);
                }
                // The address is stored before the POI step, so it is saved even when no POI is
                // found or that step throws.
                MySharedPreferences.put("SP_LOCATION_Address",bf.toString());

                try {
                    // Only the first POI is used. An empty POI list leaves the POI key unwritten
                    // and sends no callback, and any exception here is reported as an error.
                    if (result.getPois().size()>0){

                        PoiItem poiItem = result.getPois().get(0);
                        String poiName = poiItem.getTitle();
                        MySharedPreferences.put("SP_LOCATION_PoiName",poiName);

                        callback.LocatioSuccess(poiName);
                    }
                }
                catch (Exception e){
                    callback.LocatioError(e.getMessage());
                }
            }
        });
    }

}
