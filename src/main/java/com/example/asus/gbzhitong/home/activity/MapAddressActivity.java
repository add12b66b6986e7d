/*
 * Runs an AMap POI keyword search within the city passed in, both as the user types and when
 * search is pressed, and lists the hits; tapping a hit returns its coordinates and title. Each
 * search replaces query, and onPoiSearched shows a result only when its query equals the current
 * one, so replies to older searches are dropped. poiItems is shared between the result callback
 * and the row click, which reads the tapped place from it. The latitude and longitude extras must
 * parse as doubles, since every search builds a point from them.
 */
package com.example.asus.gbzhitong.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HotData;
import com.example.asus.gbzhitong.home.adapter.LocateRecyclerAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Description:地图搜索
 * Address picker of MoveServiceActivity: it returns code 200 with the "type" it was given
 * ("1" start, "2" destination) and the picked place's lat, lng and des.
 */
public class MapAddressActivity extends Activity implements PoiSearch.OnPoiSearchListener, TextWatcher {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mLocateRecycler;
    /**
     * Lists poiItems; its click callback returns the chosen place to the caller.
     */
    private LocateRecyclerAdapter adapter;

    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";
    public static final String KEY_DES = "des";
    /**
     * Set to 0 on every search, so only the first page of up to 50 hits is ever requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private List<PoiItem> poiItems;// poi数据
    private LatLonPoint latLonPoint;
    private PoiResult poiResult; // poi返回的结果
    String longitude,latitude,type;
    List<HotData.ListBean> hotList;
    private final int ADDRESS_LOCATION_GET = 3242;
    private String city;
    private String keyWord;
/**
 * Category filter of POI type names joined by "|", limiting which kinds of places the search
 * returns.
 */
private String POI_SEARCH_TYPE ="汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map);
        ButterKnife.bind(this);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reads longitude and latitude as strings, city to bound the search, and type, which goes
        // back unchanged in the result.
        Intent intent = getIntent();
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
        city = intent.getStringExtra("city");
        type = intent.getStringExtra("type");
        setListeners();
        adapter = new LocateRecyclerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLocateRecycler.setLayoutManager(layoutManager);
        mLocateRecycler.setAdapter(adapter);
        // Reads from poiItems by pos; the adapter was given that same list in onPoiSearched, so
        // the indexes line up.
        adapter.setLocationItemClick(new LocateRecyclerAdapter.OnLocationItemClick() {
            @Override
            public void OnLocationClick(int pos, PoiItem addressItemList) {
                Intent intent = new Intent();
                // Coordinates go back as strings, so 31.23 becomes "31.23".
                intent.putExtra(KEY_LAT, "" + poiItems.get(pos).getLatLonPoint().getLatitude());
                intent.putExtra(KEY_LNG, "" + poiItems.get(pos).getLatLonPoint().getLongitude());
                intent.putExtra(KEY_DES, poiItems.get(pos).getTitle());
                intent.putExtra("type", type);
                // Uses result code 200, not RESULT_OK, together with these extras.
                setResult(200, intent);
                finish();
            }
        });
    }

    private void setListeners() {
        // 对搜索控件的监听
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query here; returning true consumes
                // that action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String keyString = etName.getText().toString().trim();
                    doSearchQuery(keyString);
                    return true;
                }
                return false;
            }
        });
        // Also searches on every keystroke, through onTextChanged.
        etName.addTextChangedListener(this);// 添加文本输入框监听事件
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change starts a new query, including when the field is emptied; replies to the
        // earlier queries are then ignored in onPoiSearched.
        if (s != null) {
            doSearchQuery(etName.getText().toString().trim());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyWord) {
        // Double.valueOf throws if either extra is missing or not numeric, so the caller must pass
        // both.
        latLonPoint = new LatLonPoint(Double.valueOf(latitude), Double.valueOf(longitude));

        currentPage = 0;
        query = new PoiSearch.Query(keyWord, POI_SEARCH_TYPE, city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // A new PoiSearch is made for each query, with this activity as the listener, so results
        // come back in onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//开始搜索地址
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(final PoiResult result, int code) {
        // 解析poi结果并刷新列表
        if (result == null || result.getQuery() == null) {
            // A result without a query cannot be matched to the current search, so it is dropped.
            return;
        }
        // getPois is read before the match check, so stale results are logged too.
        Logger.e("搜索的code为====" + code + ", result数量==" + result.getPois().size());
        // Only the reply to the latest query is shown. With one query per keystroke, older replies
        // arriving late would otherwise overwrite newer hits.
        if (result.getQuery().equals(query)) {
            poiResult = result;
            Logger.e("搜索的code为====" + code + ", result数量==" + poiResult.getPois().size());
            poiResult.getSearchSuggestionCitys();

            if (poiItems != null && poiItems.size() > 0) {
                // Empties the list the adapter currently holds before it is replaced.
                poiItems.clear();
            }

            // From here on, the row click reads its coordinates from this list.
            poiItems = poiResult.getPois();

            adapter.setData(poiItems);
            // Refreshes the whole list, since all of its items changed.
            adapter.notifyDataSetChanged();
        }
    }
}
