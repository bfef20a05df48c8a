/*
 * Searches orders by keyword while keeping a local search history in the records SQLite table.
 * Each edit of the search box re-queries that history with a LIKE match and shows up to six of the
 * newest matches as tags in the flow layout. Tapping a tag, pressing Enter or tapping the search
 * button sends the keyword to the presenter, which answers through onOrderSuccess or onOrderError.
 * Keywords submitted by button or Enter are saved only when an exact-match lookup finds no equal
 * row. The HELP intent extra picks the title and is also passed on as the order type for every
 * search.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.OrderDetails;
import com.velteza.helpmehelpyou.db.RecordSQLiteOpenHelper;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.OrderListContract;
import com.velteza.helpmehelpyou.service.presenter.SearchOrderPresenter;
import com.velteza.helpmehelpyou.ui.adapter.HelpOrderAdapter;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchActivity extends BaseMvpActivity implements OrderListContract.View {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.fl)
    FlowLayout mFlowLayout;

    private SearchOrderPresenter searchOrderPresenter;


    private FlowLayoutAdapter<String> flowLayoutAdapter;
    /**
     * Built with this activity as context while the field is initialised. db only holds the handle
     * most recently opened by insertData or deleteData, and each of them closes it again straight
     * away.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    private HelpOrderAdapter mAdapter;

    /**
     * Read from the HELP extra, or -1 when the extra is missing. The value 1 selects one title and
     * any other value selects the other; it is sent unchanged to the presenter on every search.
     */
    private int typeData = 0;
    private String categoryId = "";
    /**
     * Updated only by the search button and the Enter key; tag taps search without changing it.
     */
    private String searchName="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Pull-to-refresh and load-more are both turned off, so each result set replaces the whole
     * list through setListAll. Tapping an order opens its details using the order's id and range.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 自动适配高度
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mAdapter = new HelpOrderAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<OrderDetails>() {
            @Override
            public void onItemClick(View view, OrderDetails model, int position) {
                String id = model.getId();
                String range = model.getRange();
                ProjectTools.startOrderDetailsActivity(SearchActivity.this, id, range);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        searchOrderPresenter = new SearchOrderPresenter(this);
        searchOrderPresenter.attachView(this);
        searchOrderPresenter.initData();
        initAdapter();
    }

    /**
     * A fresh adapter is built on each call, so the tags always match the latest history query.
     * Tapping a tag puts it in the search box, which fires the text watcher and re-queries the
     * history, and then searches without saving the tag again.
     */
    private void initListData(List<String> mDatas) {
        mFlowLayout.setVisibility(View.VISIBLE);
        flowLayoutAdapter = new FlowLayoutAdapter<String>(mDatas) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, String bean) {
                holder.setText(R.id.tv, bean);
            }

            @Override
            public void onItemClick(int position, String bean) {
                et_search.setText(bean);
                postValidateLogon(bean);
            }

            @Override
            public int getItemLayoutID(int position, String bean) {
                return R.layout.item_tv;
            }
        };
        mFlowLayout.setAdapter(flowLayoutAdapter);
    }

    /**
     * Search saves the trimmed keyword when it is new and then searches, even when the keyword is
     * empty. Clear deletes every history row. queryData("") then finds nothing and does not
     * rebuild the tags, so the flow layout has to be hidden by hand.
     */
    @OnClick({R.id.share_rl_back, R.id.search_search, R.id.tv_clear})
    public void onChlikMeth(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.search_search:
                searchName = et_search.getText().toString().trim();
                // Checking first keeps a keyword from being stored twice; insertData itself skips
                // empty keywords.
                if (!hasData(searchName)) {
                    insertData(searchName);
                }
                postValidateLogon(searchName);
                break;
            case R.id.tv_clear:
                deleteData();
                queryData("");
                mFlowLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 表中存入数据
     */
    private void insertData(String tempName) {
        // Writes only keywords that MyUtil.isNotEmpty accepts; the value goes in as a bound
        // argument, not as part of the SQL text.
        if (MyUtil.isNotEmpty(tempName)) {
            db = helper.getWritableDatabase();
            db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
            db.close();
        }
    }

    /**
     * 通过关键字查询数据
     */
    private void queryData(String tempName) {
        List<String> mDatas = new ArrayList<>();
        try {
            // Wildcards on both sides match the text anywhere in a name, and an empty query
            // matches every row. Rows come newest first by id, at most six. For example, with
            // "tea" saved before "team" and "bread", the query "tea" returns "team" and then
            // "tea".
            Cursor cursor = helper.getReadableDatabase().rawQuery(
                    "select id as _id,name from records where name like ? order by id desc limit 0,6",
                    new String[]{"%" + tempName + "%"});
            while (cursor.moveToNext()) {
                mDatas.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
            // When nothing matches, the earlier tags stay on screen because the layout is only
            // rebuilt for a non-empty result.
            if (mDatas.size() > 0) {
                initListData(mDatas);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 查询表中是否有搜索的记录
     */
    private boolean hasData(String tempName) {
        // Uses exact equality, not LIKE, so "tea" does not count as already stored when only
        // "team" is in the table.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?", new String[]{tempName});
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    /**
     * 删除表中的全部数据
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every row, not just the rows shown as tags.
        db.execSQL("delete from records");
        db.close();
    }


    private void initView() {
        typeData = getIntent().getIntExtra("HELP",-1);
        if(typeData==1){
              // Any typeData other than 1, including the -1 default, shows the second title.
              share_title.setText("帮我");
        }else{
              share_title.setText("帮你");
        }
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down event, so one Enter press searches once. The
                // listener returns false so the key event is not consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!hasData(et_search.getText().toString().trim())) {
                        insertData(et_search.getText().toString().trim());
                    }
                    searchName =et_search.getText().toString().trim();
                    postValidateLogon(searchName);
                }
                return false;
            }
        });
        // Focuses the search box and asks for the keyboard as soon as the screen opens.
        showSoftInputFromWindow(this, et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The header reads as history for blank input and as results otherwise.
                if (s.toString().trim().length() == 0) {
                    tv_tip.setText("搜索历史");
                } else {
                    tv_tip.setText("搜索结果");
                }
                // Passes the untrimmed text, so leading or trailing spaces take part in the LIKE
                // match.
                String tempName = et_search.getText().toString();
                queryData(tempName);
            }
        });
        long currentTime = new Date().getTime();
        //默认查询数据
        queryData("");
    }

    /**
     * 按关键字搜索订单
     */
    private void postValidateLogon(String tag) {
        // Sends the empty categoryId, the type from the intent, the keyword and the stored
        // longitude and latitude. The last three arguments are the same fixed values on every
        // search.
        searchOrderPresenter.orderList(categoryId, typeData, tag, MySharedPreferences.getLon(), MySharedPreferences.getLat(), "100000", 1000, 1);
    }


    /**
     * 显示键盘
     *
     * @param activity
     * @param et
     */
    public static void showSoftInputFromWindow(Activity activity, EditText et) {
        // Makes the box focusable and takes focus. ALWAYS_VISIBLE then asks the window to show the
        // keyboard whenever it gains focus.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @Override
    public void onOrderSuccess(List<OrderDetails> list) {
        // Replaces the whole list with the new result set.
        mAdapter.setListAll(list);
    }

    @Override
    public void onOrderError(int code, String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    protected void onDestroy() {
        // Stops the presenter before the base class tears the activity down.
        searchOrderPresenter.onStop();
        super.onDestroy();
    }
}
