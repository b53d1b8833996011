/*
 * Shows the repair details of one order. onCreate reads the orderId and groupId extras, binds the
 * views and wires two adapters to the shared pic_list and file_list. It then posts a request, and
 * setView spreads the parsed model over the option text, the description, the site-photo grid and
 * the attachment strip. Tapping a site photo opens a pager over all photo URLs. Tapping an
 * attachment previews an image, opens a PDF in another screen, or downloads any other file on a
 * worker thread and hands it back through mHandler to be opened on the activity's thread.
 */
package com.ixreren.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BaoXiuContentDetailModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ImgDataUtil;
import utils.Logger;
import utils.OpenFileUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.CustomGridView;

import yulanpic.ImagePagerActivity;

public class BaoXiuContentDetailActivity extends BaseActivity {

    /**
     * Order keys taken from the launching Intent in onCreate and sent as request parameters by
     * getData; getStringExtra gives null for a missing extra.
     */
    private String orderId, groupId;
    private BaoXiuContentDetailModel model;
    @BindView(R.id.tv_options)
    TextView tv_options;
    @BindView(R.id.layout_file_onLines)
    LinearLayout layout_file_onLines;
    @BindView(R.id.rv_files_list)
    RecyclerView rv_files_list;
    @BindView(R.id.layout_baoxiu_desc)
    LinearLayout layout_baoxiu_desc;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.layout_baoxiu_pic)
    LinearLayout layout_baoxiu_pic;
    @BindView(R.id.gv_image_list)
    CustomGridView gv_image_list;
    private PicAdapter picAdapter;
    /**
     * These are the same list instances handed to the adapters, so setView fills them in place and
     * only has to call notifyDataSetChanged.
     */
    private ArrayList<BaoXiuContentDetailModel.DataBean.WorkSitePicturesBean> pic_list = new ArrayList<>();
    private ArrayList<BaoXiuContentDetailModel.DataBean.OrderGraphBean> file_list = new ArrayList<>();
    private GalleryAdapter galleryAdapter;
    /**
     * Last downloaded attachment; written from the download thread, read by mHandler, and deleted
     * by the click handler before the next download starts.
     */
    private File file;

    /**
     * Created along with the activity, so its messages run on the activity's thread; what 1 is
     * posted by getFileFromServer after a download is written and opens the file only if one is
     * set.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (file != null) {
                        OpenFileUtils openFileUtils = new OpenFileUtils();
                        openFileUtils.openFile(BaoXiuContentDetailActivity.this, file);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_xiu_contrent_detail);
        ButterKnife.bind(this);

        ChangLayTitle("报修内容");
        LayBack();

        orderId = getIntent().getStringExtra("orderId");
        groupId = getIntent().getStringExtra("groupId");
        // initView must run before getData, because setView notifies the adapters created there.
        initView();
        getData();
    }

    private void initView() {
        picAdapter = new PicAdapter(this, pic_list);
        gv_image_list.setAdapter(picAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_files_list.setLayoutManager(linearLayoutManager);
        galleryAdapter = new GalleryAdapter(this, file_list);
        rv_files_list.setAdapter(galleryAdapter);

        galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item is acted on only when it has both a URL and a name; the name becomes the
                // PDF screen's title or the downloaded file's name.
                if (!TextUtils.isEmpty(file_list.get(position).getBigUrl()) && !TextUtils.isEmpty(file_list.get(position).getPicName())) {
                    if ("image".equals(file_list.get(position).getFileType())) {
                        YuLanPic(file_list.get(position).getBigUrl());
                    }
                    if ("file".equals(file_list.get(position).getFileType())) {
                        // Any URL containing ".pdf" is handed to another screen by URL instead of
                        // being downloaded here.
                        if (file_list.get(position).getBigUrl().contains(".pdf")) {
                            Intent intent = new Intent(BaoXiuContentDetailActivity.this, ContractTemplateActivity.class);
                            intent.putExtra("pdfUrl", file_list.get(position).getBigUrl());
                            intent.putExtra("title", file_list.get(position).getPicName());
                            startActivity(intent);
                        } else {
                            // Removes the previous download so that only the newest attachment
                            // stays on storage; the new one is saved under its own name.
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                            DownLoadFile(file_list.get(position));
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the image pager on a one-entry array, so only this attachment is shown, starting at
     * index 0.
     */
    public void YuLanPic(String picUrl) {
        String[] urls = new String[1];
        urls[0] = picUrl;
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", 0);
        startActivity(intent);
    }

    private boolean isExistSd() {//判断本地的sd卡是否可用
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Runs the network and file work off the activity's thread; if an exception is thrown the
     * assignment is skipped and file keeps its earlier value, and if storage is unavailable file
     * becomes null.
     */
    private void DownLoadFile(final BaoXiuContentDetailModel.DataBean.OrderGraphBean fileListBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file = getFileFromServer(fileListBean.getBigUrl(), fileListBean.getPicName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Saves path under the external storage root as pickname and returns that file, or returns
     * null with no request when storage is not mounted; a name that resolves outside the root,
     * such as "../x.doc", throws IOException before any connection is opened.
     */
    public File getFileFromServer(String path, String pickname) throws Exception {
        if (isExistSd()) {
            // 如果状态是可用的，从服务器端获取文件
            File dir = Environment.getExternalStorageDirectory();
            File file = new File(dir, pickname);
            String basePath = dir.getCanonicalPath();
            // Compares against the root plus a trailing separator, so a sibling such as
            // "/sdcard0abc" does not pass as being inside "/sdcard0".
            if (!file.getCanonicalPath().startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                throw new IOException("Invalid file name: " + pickname);
            }
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect step is limited, to 5000 ms; no read timeout is set here.
            conn.setConnectTimeout(5000);
            long filesize = conn.getContentLength();//根据响应获取文件大小
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                is = conn.getInputStream();
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only
                // the len bytes filled by each read.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
                conn.disconnect();
            }
            // The field is stored before posting, so the handler sees the new file when it runs.
            this.file = file;
            mHandler.sendEmptyMessage(1);//下载完成

            return file;
        } else {
            return null;
        }
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/getDetailOrderAttrInfo.do", Const.POST);

        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("groupId", groupId);
        InterfaceHead head = new InterfaceHead();
        // The body is the parameter map encoded together with the "tel" value saved in
        // preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(BaoXiuContentDetailActivity.this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BaoXiuContentDetailModel.class) {
            @Override
            public void doKeyError() {
                // On a key error the same request is built and sent again.
                getData();
            }

            @Override
            public void doWork(Object obj, boolean isSuccess) {
                // The listener was built with BaoXiuContentDetailModel.class, so obj is cast to
                // that type and kept in model, where setWorkSitePictures reads it.
                model = (BaoXiuContentDetailModel) obj;
                setView(model);
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }

    private void setView(BaoXiuContentDetailModel model) {
        // Joins the attributes as key:value lines with a newline between entries; an empty key
        // drops the colon. For example (Color, red) and (Size, empty) give "Color:red" and "Size:"
        // on two lines. With no attributes the text view is left unchanged.
        if (model.getData() != null && model.getData().getAttrBaseInfo() != null && model.getData().getAttrBaseInfo().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < model.getData().getAttrBaseInfo().size(); i++) {
                if (!TextUtils.isEmpty(model.getData().getAttrBaseInfo().get(i).getKey())) {
                    stringBuffer.append(model.getData().getAttrBaseInfo().get(i).getKey() + ":");
                }
                if (!TextUtils.isEmpty(model.getData().getAttrBaseInfo().get(i).getValue())) {
                    stringBuffer.append(model.getData().getAttrBaseInfo().get(i).getValue());
                }
                if (i < model.getData().getAttrBaseInfo().size() - 1) {
                    stringBuffer.append("\n");
                }
            }
            tv_options.setText(stringBuffer.toString());
        }
        // Each section below is shown only when its data is present and hidden otherwise.
        if (model.getData() != null && model.getData().getWorkSitePictures() != null && model.getData().getWorkSitePictures().size() > 0) {
            setWorkSitePictures();
        } else {
            layout_baoxiu_pic.setVisibility(View.GONE);
        }
        if (model.getData() != null && !TextUtils.isEmpty(model.getData().getWorkRequire())) {
            layout_baoxiu_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(model.getData().getWorkRequire());
        } else {
            layout_baoxiu_desc.setVisibility(View.GONE);
        }
        if (model.getData() != null && model.getData().getOrderGraph() != null && model.getData().getOrderGraph().size() > 0) {
            layout_file_onLines.setVisibility(View.VISIBLE);
            // Appends into the list the adapter already holds, then redraws the strip.
            file_list.addAll(model.getData().getOrderGraph());
            galleryAdapter.notifyDataSetChanged();
        } else {
            layout_file_onLines.setVisibility(View.GONE);
        }
    }

    private void setWorkSitePictures() {
        layout_baoxiu_pic.setVisibility(View.VISIBLE);
        // Reads model, which doWork sets just before calling setView.
        pic_list.addAll(model.getData().getWorkSitePictures());
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Uses images as last filled by getImages, so i indexes the URL array, not pic_list.
     */
    private void clickImage(int i) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", images.toArray(new String[images.size()]));
        intent.putExtra("image_index", i);
        intent.putExtra("image_save", false);
        startActivity(intent);
    }

    private List<String> images = new ArrayList<>();

    /**
     * Rebuilds the shared images list from each picture's decoded big URL, falls back to the small
     * one, and skips pictures that have neither; it returns that same list, so the next call
     * overwrites this result.
     */
    public List<String> getImages(List<BaoXiuContentDetailModel.DataBean.WorkSitePicturesBean> images1) {
        images.clear();
        for (int i = 0; i < images1.size(); i++) {
            if (!TextUtils.isEmpty(images1.get(i).getBigUrl())) {
                try {
                    images.add(URLDecoder.decode(images1.get(i).getBigUrl(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (!TextUtils.isEmpty(images1.get(i).getSmallPic())) {
                        images.add(URLDecoder.decode(images1.get(i).getSmallPic(), "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return images;
    }

    public class PicAdapter extends BaseAdapter {
        private Context context;
        private List<BaoXiuContentDetailModel.DataBean.WorkSitePicturesBean> list = new ArrayList<>();
        private LayoutInflater inflater;

        public PicAdapter(Context context, List<BaoXiuContentDetailModel.DataBean.WorkSitePicturesBean> data) {
            this.context = context;
            list = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call; convertView is not reused.
            View view = inflater.inflate(R.layout.wait_order_gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_waitOrder);
            Logger.i("getSmallImgUrl()",list.get(position).getSmallPic());
            if (!TextUtils.isEmpty(list.get(position).getSmallPic())) {
                ImgDataUtil.loadImage(context, list.get(position).getSmallPic(), imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index counts the usable URLs before this picture, because skipped
                    // pictures shift positions. For pictures [big, none, small] with the third
                    // tapped, the first two yield one URL, so the index is 1; the full pass then
                    // gives two URLs, and entry 1 is the third picture.
                    int index = getImages(list.subList(0, position)).size();
                    getImages(list);
                    clickImage(index);
                }
            });
            return view;

        }
    }

    /**
     * A horizontal strip of attachments in which this one adapter is the click listener of every
     * row and reports the row's position from the tag set in onBindViewHolder.
     */
    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener {
        private LayoutInflater mInflater;
        private List<BaoXiuContentDetailModel.DataBean.OrderGraphBean> file_list = new ArrayList<>();
        Context context;
        private OnItemClickListener mOnItemClickListener = null;

        public GalleryAdapter(Context context, List<BaoXiuContentDetailModel.DataBean.OrderGraphBean> data) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            file_list = data;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            TextView tv_file_name;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_waitorder_detail_filelist, arg0,
                    false);
            GalleryAdapter.ViewHolder viewHolder = new GalleryAdapter.ViewHolder(view);
            viewHolder.mImg = (ImageView) view
                    .findViewById(R.id.iv_file_img);
            viewHolder.tv_file_name = (TextView) view
                    .findViewById(R.id.tv_file_name);

            // The adapter itself handles row clicks and forwards them through onClick.
            view.setOnClickListener(this);

            return viewHolder;

        }

        @Override
        public void onBindViewHolder(GalleryAdapter.ViewHolder viewHolder, int position) {
            viewHolder.tv_file_name.setText(file_list.get(position).getPicName());
            if (!TextUtils.isEmpty(file_list.get(position).getFileType())) {
                if (!TextUtils.isEmpty(file_list.get(position).getFileType())) {
                    if (!TextUtils.isEmpty(file_list.get(position).getBigUrl())) {
                        Logger.i("image+++", file_list.get(position).getBigUrl());
                        // Image attachments use their own big URL as the thumbnail; file
                        // attachments get an icon chosen by extension.
                        if (file_list.get(position).getFileType().equals("image")) {
                            ImgDataUtil.loadImage(context, file_list.get(position).getBigUrl(), viewHolder.mImg);
                        }
                        if (file_list.get(position).getFileType().equals("file")) {
                            // Extension including the dot, taken after the last dot of the URL,
                            // e.g. ".../plan.docx" gives ".docx". Extensions not listed clear the
                            // icon here.
                            String lastStr = file_list.get(position).getBigUrl().substring(file_list.get(position).getBigUrl().lastIndexOf("."));
                            switch (lastStr) {
                                case ".xls":
                                case ".xlsx":
                                case ".xlsm":
                                    viewHolder.mImg.setImageResource(R.drawable.icon_excle);
                                    break;
                                case ".doc":
                                case ".docx":
                                    viewHolder.mImg.setImageResource(R.drawable.icon_word);
                                    break;
                                case ".ppt":
                                case ".pptx":
                                    viewHolder.mImg.setImageResource(R.drawable.icon_ppt);
                                    break;
                                case ".pdf":
                                case ".pdfx":
                                    viewHolder.mImg.setImageResource(R.drawable.icon_pdf);
                                    break;
                                default:
                                    viewHolder.mImg.setImageDrawable(null);
                                    break;
                            }
                        }
                    }
                }
            }

            // onClick reads this position back; it is reset on every bind, so a recycled row
            // reports its current position.
            viewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return file_list.size();
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped until setOnItemClickListener has been called.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
