/*
 * Lets the user pick one of four highlighted options and build a grid of up to six photos. The
 * option choice lives in position, which onCheckedChanged reads and updates to move the white
 * background between the four radio buttons. Photos live in two parallel lists: bmp holds the
 * bitmaps the grid shows and drr holds one path per bitmap, and every add or delete changes both
 * lists at the same index. After each change gridviewInit builds a new GridAdapter over bmp, which
 * adds an "add" tile after the photos while there are fewer than six. onActivityResult turns each
 * selected path into a framed bitmap, appends it, then JPEG-encodes it, Base64-encodes the bytes
 * and logs them.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.util.BimpUtil;
import com.example.asus.gbzhitong.util.FileUtils;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.DirectoryScrollGridView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RepairPublishFragment extends MyFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * RESULT_LOAD_IMAGE is the request code onActivityResult accepts; REQUEST_EXTERNAL_STORAGE has
     * the same value but is only passed to requestPermissions.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * 当前的position
     */
    private int position = 0;
    private List<String> imgeList = new ArrayList<>();
    private List<String> imgeAll = new ArrayList<>();

    private String imgeUrlPath;
    /**
     * Pixel size of the px25 dimension, read in initEdit; onActivityResult scales it by 1.6 for
     * the last argument of BimpUtil.createFramedPhoto.
     */
    private float dp;
    /**
     * Grid content: its size sets both the cell count and the index of the add tile, and it must
     * stay the same length as drr.
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    public List<String> drr = new ArrayList<String>();
    private GridAdapter gridAdapter;
    private ArrayList<String> mSelectPath;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_immedi_appointment)
    TextView tvImmediAppointment;

    @BindView(R.id.gridView)
    DirectoryScrollGridView gridView;

    /**
     * Counts encoded photos across all results; it is advanced once per encoded photo.
     */
    private int photoIndex = 0;
    /**
     * 代表第几个RadioButton
     */
    @BindView(R.id.main_activity_bar1)
    RadioButton btn_fg_1;
    @BindView(R.id.main_activity_bar2)
    RadioButton btn_fg_2;
    @BindView(R.id.main_activity_bar3)
    RadioButton btn_fg_3;
    @BindView(R.id.main_activity_bar4)
    RadioButton btn_fg_4;
    @BindView(R.id.main_activity_bars)
    public RadioGroup mainActivityBars;

    @Override
    protected int getLayout() {
        return R.layout.repair_publish_layout;
    }

    @Override
    protected void initView() {
        /**
         * 完成RadioButton的监听，当状态改变时会触发
         */
        mainActivityBars.setOnCheckedChangeListener(this);

        // Runs after the listener is registered, so the grid is built each time the view is
        // created.
        initEdit();

    }

    @Override
    protected void requestData() {

    }

    private String mParam1;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_immedi_appointment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * An early return when the checked button already matches position skips redundant redraws.
     * Because position starts at 0, checking the first button before any other changes nothing and
     * keeps the layout's own background. Example: checking the third button while position is 1
     * sets position to 2, gives it select_white_bg and clears the other three.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_activity_bar1:

                if (position == 0)
                    return;
                position = 0;
                btn_fg_1.setBackground(getActivity().getResources().getDrawable(R.drawable.select_white_bg));
                btn_fg_2.setBackground(null);
                btn_fg_3.setBackground(null);
                btn_fg_4.setBackground(null);

                break;
            case R.id.main_activity_bar2:

                if (position == 1)
                    return;

                position = 1;
                btn_fg_2.setBackground(getActivity().getResources().getDrawable(R.drawable.select_white_bg));
                btn_fg_1.setBackground(null);
                btn_fg_3.setBackground(null);
                btn_fg_4.setBackground(null);

                break;
            case R.id.main_activity_bar3:

                if (position == 2)
                    return;
                position = 2;
                btn_fg_3.setBackground(getActivity().getResources().getDrawable(R.drawable.select_white_bg));
                btn_fg_2.setBackground(null);
                btn_fg_1.setBackground(null);
                btn_fg_4.setBackground(null);

                break;
            case R.id.main_activity_bar4:
                if (position == 3)
                    return;
                position = 3;
                btn_fg_4.setBackground(getActivity().getResources().getDrawable(R.drawable.select_white_bg));
                btn_fg_2.setBackground(null);
                btn_fg_3.setBackground(null);
                btn_fg_1.setBackground(null);
                break;
        }
    }

    /**
     * dp is read here so it is ready before any photo result arrives; the transparent selector
     * hides the grid's default press highlight.
     */
    public void initEdit() {
        dp = getResources().getDimension(R.dimen.px25);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();
    }

    /**
     * Called again after every add and delete: it builds a fresh adapter and attaches it, so the
     * grid redraws from the current bmp.
     */
    public void gridviewInit() {

        gridAdapter = new GridAdapter(getActivity());
        gridAdapter.setSelectedPosition(0);
        // The grid is enabled only while fewer than six photos exist; at six its enabled state is
        // left unchanged.
        if (bmp.size() < 6) {

            bmp.size();
            gridView.setEnabled(true);
        } else {
            bmp.size();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // 列数
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The parameter position shadows the field, so this compares the grid cell index,
                // not the radio choice. Only the add tile, at index bmp.size(), reacts, and only
                // while external storage reports "mounted". With six photos getCount returns six,
                // so no cell has index six and taps do nothing.
                if (position == bmp.size() && "mounted".equals(Environment.getExternalStorageState())) {
                    drr.size();
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // 判断用户是否有权限
                    if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions);
                    }
                }
            }
        });
    }

    /**
     * Reads the outer bmp list directly, so its count and views follow the list whenever
     * gridviewInit attaches a new instance.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater listContainer;
        private int selectedPosition = -1;
        private boolean shape;
        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        /**
         * 当前的条数
         */
        public int getCount() {
            // 6张照片和一张上传 按钮
            if (bmp.size() < 6) {
                // Example: three photos give four cells, the last being the add tile; six photos
                // give six cells and no add tile.
                return bmp.size() + 1;
            } else {
                return bmp.size();
            }
        }

        /**
         * Items carry no data; the click listener works from the cell index alone.
         */
        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Reuses convertView and its ViewHolder, so each bind must set the delete button's
         * visibility again, as both branches do.
         */
        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.design_upload, null);
                holder.image = (ImageView) convertView.findViewById(R.id.img);
                holder.bt = (Button) convertView.findViewById(R.id.item_bt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //如果index等于bmp.size，则添加相应图片；
            if (index == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.add_image));
                holder.bt.setVisibility(View.GONE);
                if (index == 6) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {

                holder.image.setImageBitmap(bmp.get(index));
                holder.bt.setVisibility(View.VISIBLE);
                // The listener captures this cell's index. It frees the bitmap, removes the
                // entries at that index from bmp and drr to keep them aligned, and rebuilds the
                // grid so later photos shift down. For example, deleting index 1 of three moves
                // the old index 2 to 1.
                holder.bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmp.get(index).recycle();
                        bmp.remove(index);
                        drr.remove(index);
                        gridviewInit();
                    }
                });
            }
            return convertView;
        }

        /**
         * GridView Item设置
         */
        public class ViewHolder {
            public ImageView image;
            public Button bt;
        }

    }

    // 请求权限
    private void getPermission(String permission, String[] hint) {
        ActivityCompat.requestPermissions(getActivity(), hint, REQUEST_EXTERNAL_STORAGE);
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            ToastUtils.showToast(getActivity(), "请开通权限");
        }
    }

    // 判断权限是否已经授权
    private boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored once drr holds six entries; selected paths beyond six photos are
        // skipped.
        if (requestCode == RESULT_LOAD_IMAGE && drr.size() < 6) {
            // Only a successful result with a non-null intent is handled; the paths are read from
            // mSelectPath, not from the intent.
            if (resultCode == Activity.RESULT_OK && null != data) {
                for (String itme : mSelectPath) {

                }
                try {
                    for (String itme : mSelectPath) {
                        // Stops at six even when more paths were selected. Example: with four
                        // photos already present and five selected, two are added.
                        if (drr.size() >= 6) {
                            break;
                        }
                        // The path is passed to BimpUtil.revitionImageSize, and that result is
                        // framed at 480×480. If px25 resolves to 25 pixels, the last argument is
                        // 40.
                        Bitmap bd = BimpUtil.createFramedPhoto(480, 480, BimpUtil.revitionImageSize(itme.toString()), (int) (dp * 1.6f));
                        bmp.add(bd);
                        // Rebuilding after each photo moves the add tile forward as the list
                        // grows.
                        gridviewInit();
                        // Every photo gets the same string, FileUtils.SDPATH with ".JPEG"
                        // appended; the entry keeps drr as long as bmp, which the six-photo checks
                        // rely on.
                        String newStr = FileUtils.SDPATH + ".JPEG";
                        drr.add(newStr);
                        //创建一个用于接收压缩后bitmap数据的ByteArrayOutputStream对象
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        //把bitmap100%高质量压缩 到 output对象里
                        bd.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        //关闭流
                        baos.close();
                        //从baos中取字节数组
                        byte[] btmapbytes = baos.toByteArray();

                        // The Base64 text of the full-quality JPEG is stored at photoIndex and
                        // logged under tag "666".
                        String[] photoLiu = new String[1024 * 1024];
                        photoLiu[photoIndex] = Base64.encodeToString(btmapbytes, 0, btmapbytes.length, Base64.DEFAULT);
                        Log.e("666", "photoLiu" + photoIndex + ":" + photoLiu[photoIndex]);
                        photoIndex++;

                    }
                } catch (IOException e) {
                    // An IOException from closing the stream ends the loop; photos added before it
                    // stay in bmp and drr.
                    e.printStackTrace();
                }
            }
        }
    }
}
