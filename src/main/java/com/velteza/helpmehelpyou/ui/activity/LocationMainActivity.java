/*
 * Each search builds an AMap PoiSearch query from three inputs: the keyword box, the checked
 * segment's tag and the city label. With no keyword it is bounded to SEARCH_RANGE around
 * centerPoint, and it runs asynchronously. Finished camera moves, segment checks, text edits and
 * city changes all start a new search. searchSeq lets only the newest reply replace poiItems,
 * which PoiAdapter shows. Tapping a row stores that place, returns it and closes the screen. The
 * MapView is forwarded the activity's create, resume, pause, save and destroy steps.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.ui.widget.SegmentedGroup;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点：列出地图中心附近某类地点（分段按钮选类别），或按关键字在所选城市里搜索；
 * 点一个地点即选中。选中的地点存为当前位置（SP_LOCATION_*，首页、快速发布和地址选择页从这里读），
 * 并以 "PoiName"、"Lon"、"Lat"、"address"、"city"、"province" 返回给打开者。
 */
public class LocationMainActivity extends BaseMvpActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.segmented_group)
    SegmentedGroup mSegmentedGroup;
    @BindView(R.id.keyWord)
    AutoCompleteTextView searchText;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.share_title)
    TextView share_title;

    /**
     * 附近搜索的半径（米）
     */
    private static final int SEARCH_RANGE = 3000;
    /**
     * Taken from the MapView once mapView.onCreate has run; the camera listener that moves
     * centerPoint is attached to it.
     */
    private AMap aMap;
    /**
     * Centre of the nearby search: the stored location first, then wherever the map is moved.
     * Null while neither is known; the search then covers the whole city.
     */
    private LatLonPoint centerPoint;
    /**
     * AMap place kind of the checked segment (its tag); empty for all kinds.
     */
    private String poiType = "";
    /**
     * The rows PoiAdapter shows. Each accepted reply replaces the whole list, and a tap reads it
     * by position.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    /**
     * An inner class, so it reads poiItems directly; notifyDataSetChanged must follow each change
     * to the list.
     */
    private final PoiAdapter poiAdapter = new PoiAdapter();
    /**
     * Number of the latest search; answers to earlier ones are dropped.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map needs the saved state, which initEventAndData does not get.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Zooms to level 15 on centerPoint only when a centre is already known here; otherwise the
        // map keeps its own starting view.
        if (centerPoint != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()), 15));
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each finished pan or zoom makes the map target the new centre, even while a
                // keyword is typed. Clearing the keyword later therefore searches around where the
                // map was left.
                centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // A keyword search is city-wide, so moving the map changes only the nearby list.
                if (searchText.getText().toString().trim().isEmpty()) {
                    searchPoi();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_main;
    }

    @Override
    protected void initEventAndData() {
        share_title.setText("选择位置");
        // Both stored coordinates must be non-empty. LatLonPoint takes latitude first, so getLat
        // feeds the first argument.
        if (MyUtil.isNotEmpty(MySharedPreferences.getLat()) && MyUtil.isNotEmpty(MySharedPreferences.getLon())) {
            centerPoint = new LatLonPoint(ParseUtils.parseDouble(MySharedPreferences.getLat()),
                    ParseUtils.parseDouble(MySharedPreferences.getLon()));
        }
        // The label is also the city of every query, so a city picked later in selectCity applies
        // to all later searches.
        tv_city.setText(MySharedPreferences.getCity());
        listView.setAdapter(poiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to this ListView, so position is the index into
                // poiItems.
                choosePoi(poiItems.get(position));
            }
        });
        mSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's tag is the place kind; a button without a tag clears the
                // kind filter.
                Object type = group.findViewById(checkedId).getTag();
                poiType = type == null ? "" : type.toString();
                searchPoi();
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a search. searchSeq drops replies to earlier text, so only the
                // result for the latest text is listed.
                searchPoi();
            }
        });
        // The first list, before any input: nearby places around the stored location, or city-wide
        // places when none is stored.
        searchPoi();
    }

    /**
     * Without a keyword: places of the checked kind around the map centre, nearest first. With
     * one: places whose name holds it, in the city shown.
     */
    private void searchPoi() {
        String keyWord = searchText.getText().toString().trim();
        // The city text limits the keyword search; only the bound set below narrows the nearby
        // search.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, poiType, tv_city.getText().toString().trim());
        // Only the first page of 20 places is fetched; no further pages are loaded.
        query.setPageSize(20);
        query.setPageNum(1);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            // Example: with an empty keyword and a known centre, only places within 3000 m of it
            // come back. With a keyword, or with no centre, the query is limited by the city
            // alone.
            if (keyWord.isEmpty() && centerPoint != null) {
                poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, SEARCH_RANGE));
            }
            // Raised before the search starts, so this run holds the newest number. Example:
            // typing "a" then "ab" gives seq 1 and 2. If reply 1 arrives after reply 2, 1 no
            // longer equals searchSeq and is ignored.
            final int seq = ++searchSeq;
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    if (seq == searchSeq) {
                        // Hands the current reply to the activity's own handler, which replaces
                        // the list.
                        LocationMainActivity.this.onPoiSearched(result, rCode);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int rCode) {
                }
            });
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // A failure while setting up the search shows AMap's message and leaves the old list
            // in place.
            ToastUtils.showShort(e.getErrorMessage());
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The list is cleared before the code check, so a failed search shows an empty list and
        // the toast rather than stale places.
        poiItems.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
            // Only AMap's success code together with a non-null result fills the list.
            poiItems.addAll(result.getPois());
        } else {
            ToastUtils.showShort("搜索失败");
        }
        poiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    private void choosePoi(PoiItem item) {
        // Coordinates are stored and returned as strings, made by String.valueOf from the place's
        // doubles.
        String lon = String.valueOf(item.getLatLonPoint().getLongitude());
        String lat = String.valueOf(item.getLatLonPoint().getLatitude());
        // The screens that read no result (address choice, quick release) show and send the
        // stored location.
        MySharedPreferences.put("SP_LOCATION_Lon", lon);
        MySharedPreferences.put("SP_LOCATION_Lat", lat);
        MySharedPreferences.put("SP_LOCATION_PoiName", item.getTitle());
        MySharedPreferences.put("SP_LOCATION_Address", item.getSnippet());
        MySharedPreferences.put("SP_LOCATION_Province", item.getProvinceName());
        MySharedPreferences.put("SP_LOCATION_City", item.getCityName());
        // The result extras repeat the stored values under shorter keys; an opener that waits for
        // a result reads them with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("PoiName", item.getTitle());
        intent.putExtra("Lon", lon);
        intent.putExtra("Lat", lat);
        intent.putExtra("address", item.getSnippet());
        intent.putExtra("city", item.getCityName());
        intent.putExtra("province", item.getProvinceName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 选择城市：输入城市名，关键字搜索在该城市内进行。
     */
    @OnClick(R.id.tv_city)
    public void selectCity(View view) {
        // A plain text box in a dialog; the typed name is taken as is, with no check against known
        // cities.
        final EditText cityText = new EditText(this);
        cityText.setSingleLine(true);
        cityText.setText(tv_city.getText());
        new AlertDialog.Builder(this)
                .setTitle("选择城市")
                .setView(cityText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label must be set before searchPoi, which reads the city from
                        // tv_city.
                        tv_city.setText(cityText.getText().toString().trim());
                        searchPoi();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.share_rl_back)
    public void finishActivity(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets each lifecycle step of the activity so the map can start and stop
        // drawing with it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its own state across recreation; onCreate hands the same Bundle back
        // to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, which unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * One row a place: its name, and its address below.
     */
    private class PoiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return poiItems.size();
        }

        @Override
        public PoiItem getItem(int position) {
            return poiItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and both of its texts are set again below, so no text from
            // an earlier place is left.
            if (convertView == null) {
                // The platform's two-line row, with text1 for the name and text2 for the address.
                convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            PoiItem item = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getSnippet());
            return convertView;
        }
    }
}
