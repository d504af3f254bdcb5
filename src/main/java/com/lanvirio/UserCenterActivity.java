/*
 * Shows the signed-in user's profile: nickname, avatar and card image, links to the lottery and
 * prize lists, nickname editing and logout. Changing the avatar is a chain of activity results: a
 * gallery pick or camera capture leads to a square crop. The cropped bitmap is written to a
 * per-user file under PHOTO_DIR, displayed, and uploaded by UploadFaceTask on a background thread.
 * The activity itself is the click listener for every view and for the photo dialog's buttons. The
 * dialog field that showPhotoDialog sets is what later steps cancel.
 */
package com.lanvirio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirio.android.R;
import com.lanvirio.api.UserApi;
import com.lanvirio.app.AppApplication;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.UserInfo;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.HttpParamBuilder;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class UserCenterActivity extends BaseShareActivity {
    /**
     * Full-size card overlay: tapping the card shows it and tapping the overlay hides it again.
     */
    ImageView largePicView;
    /**
     * Appended to the stored userName to form the avatar file name, so userName "u1" gives
     * "u1_userFace.jpg" inside the chosen directory.
     */
    public static final String FACE_FILE_NAME = "_userFace.jpg";
    private static final int REQUEST_PICK = 11;// 相册选图标记
    private static final int REQUEST_CAPTURE = 12;// 拍照标记
    private static final int REQUEST_CROP = 13;// 裁剪标记
    /**
     * The camera writes here and the cropped avatar is saved here. openCamera and both the capture
     * and crop branches of onActivityResult rebuild the same PHOTO_DIR + userName + FACE_FILE_NAME
     * path, so they must stay in step.
     */
    public static final String PHOTO_DIR = Environment
            .getExternalStorageDirectory().toString()
            + "/Android/data/com.lanvirio.android/";
    private TextView tv_top_title;
    private Button btn_logout;
	private ImageView vipCardView;
    private ImageView userfaceView;// 头像
    TextView usernametv;// 用户昵称
    private ImageButton btn_edit_username;
    private TextView lottery_1;
    private TextView lottery_3;

    private TextView tv_my_prize;
    /**
     * Photo-source dialog created in showPhotoDialog. The dialog button cases in onClick and the
     * crop result call cancel on it, so it has to exist before those paths run.
     */
    private Dialog dialog;
    private UploadFaceTask uploadTask;
    /**
     * Text field of the nickname dialog; it is replaced by a new EditText each time that dialog
     * opens.
     */
    EditText usernameEt;
    UserApi userRequest;

    // 取消授权监听
    SocializeListeners.SocializeClientListener loginListener = new LogoutCallback(this);

    /**
     * Runs uploadFace on a background thread and passes the server's reply to onUploadResult on
     * the UI thread.
     */
    private class UploadFaceTask extends AsyncTask<File, Integer, String> {

        @Override
        protected String doInBackground(File... params) {
            return uploadFace(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onUploadResult(result);
        }

        /**
         * Builds a multipart POST from name/value pairs. The "portrait" entry's empty value is
         * swapped for a file part holding params[0], and every other entry goes as a UTF-8 text
         * part. A 200 reply returns its body decoded as UTF-8. Any other status, or a protocol or
         * I/O error, falls through to an empty string.
         */
        protected String uploadFace(File... params) {
            HttpPost httppost = new HttpPost(
                    "http://cms.example/lanvirio/front/editMobileApi/updateEdit.do");
            HttpClient httpclient = new DefaultHttpClient();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            BasicHttpContext localContext = new BasicHttpContext();
            // userId is read from the stored user info at upload time, not from the screen.
            nameValuePairs
                    .add(new BasicNameValuePair("userId", UserInfoStore
                            .getUserInfo(UserCenterActivity.this).getString(
                                    "userId")));
            nameValuePairs.add(new BasicNameValuePair("portrait", ""));
            MultipartEntity entity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE);

            try {
                for (int index = 0; index < nameValuePairs.size(); index++) {
                    if (nameValuePairs.get(index).getName()
                            .equalsIgnoreCase("portrait")) {
                        entity.addPart(
                                nameValuePairs.get(index).getName(), new FileBody(params[0]));
                    } else {
                        entity.addPart(
                                nameValuePairs.get(index).getName(),
                                new StringBody(
                                        nameValuePairs.get(index).getValue(),
                                        Charset.forName("UTF-8")));
                    }
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            try {
                httppost.setEntity(entity);
                HttpResponse response = httpclient.execute(httppost,
                        localContext);
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    return EntityUtils.toString(response.getEntity(), "UTF-8");
                }
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return "";
        }

        /**
         * A toast appears only when the reply contains the success text; the empty string from a
         * failed upload shows nothing.
         */
        protected void onUploadResult(String result) {
            super.onPostExecute(result);
            if (result.contains("上传成功")) {
                Toast.makeText(UserCenterActivity.this, "上传成功",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews must run before loadUserInfo, because loadUserInfo writes into the views that
        // setupViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        setupViews();
        loadUserInfo();
    }

    /**
     * Fills the header from stored user info. When no info is stored, the views keep their layout
     * defaults.
     */
    private void loadUserInfo() {
        UserInfo info = UserInfoStore.getUserInfo(this);
        if (info != null) {
            String nickname = UserInfoStore.getUserInfo(this).getString(
                    "userName");
            // A null or empty nickname shows the placeholder text instead.
            if (TextUtils.isEmpty(nickname)) {
                nickname = "未设置昵称";
            }
            usernametv.setText(nickname);
            // The locally saved avatar is looked up under MainActivity.APP_DATA_DIR and displayed
            // only when that file exists; otherwise userfaceView keeps its layout image.
            File file = new File(MainActivity.APP_DATA_DIR
                    + UserInfoStore.getUserInfo(this).getString("userName")
                    + FACE_FILE_NAME);
            if (file.exists()) {
                DisplayImageOptions options = ImageOptionsFactory
                        .createDisplayOptions(true);
                ImageLoaderHolder.getImageLoader(this)
                        .displayImage("file://" + MainActivity.APP_DATA_DIR
                                        + UserInfoStore.getUserInfo(this).getString("userName") + FACE_FILE_NAME,
                                userfaceView, options);
            }
            DisplayImageOptions options = ImageOptionsFactory
                    .createDisplayOptions(true);
            // The card path from user info is appended to the server host, and the load is
            // reported to UserAvatarLoadListener.
            ImageLoaderHolder.getImageLoader(this)
                    .displayImage("http://cms.example" + info.getString("cardPath"),
                            vipCardView, options, new UserAvatarLoadListener(this));
        }
    }

    /**
     * Looks up every view and registers this activity as the click listener of each, so all taps
     * are dispatched by id in onClick.
     */
    private void setupViews() {
        tv_top_title = (TextView) findViewById(R.id.title);
        tv_top_title.setText("会员中心");
        userfaceView = (ImageView) this.findViewById(R.id.userface);
        vipCardView = (ImageView) this.findViewById(R.id.vip_card);
        largePicView = (ImageView) this.findViewById(R.id.iv_large_pic);
        usernametv = (TextView) this.findViewById(R.id.usernametv);
        lottery_1 = (TextView) this.findViewById(R.id.lottery_1);
        lottery_3 = (TextView) this.findViewById(R.id.lottery_3);
        tv_my_prize = (TextView) this.findViewById(R.id.tv_my_prize);
        btn_edit_username = (ImageButton) this
                .findViewById(R.id.btn_edit_username);
        btn_logout = (Button) this.findViewById(R.id.btn_logout);
        userfaceView.setOnClickListener(this);
        btn_edit_username.setOnClickListener(this);
        lottery_1.setOnClickListener(this);
        lottery_3.setOnClickListener(this);
        tv_my_prize.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        vipCardView.setOnClickListener(this);
        largePicView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap also reaches the base activity's onClick before this switch runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.userface:
                // Keeps the tapped view so the crop result later paints the new avatar into it.
                userfaceView = (ImageView) v;
                showPhotoDialog();
                break;
            case R.id.btn_edit_username:
                showEditNameDialog(UserInfoStore.getUserInfo(this).getString(
                        "userName"));
                break;
            case R.id.vip_card:
                largePicView.setVisibility(View.VISIBLE);
                break;
            case R.id.lottery_1:
            case R.id.lottery_3:
                // Both lottery entries open the same list screen. The inner switch passes
                // lotteryType 1 or 3 depending on which entry was tapped.
                Intent intent = new Intent(this, LotteryListActivity.class);
                switch (v.getId()) {
                    case R.id.lottery_1:
                        intent.putExtra("lotteryType", 1);
                        break;
                    case R.id.lottery_3:
                        intent.putExtra("lotteryType", 3);
                        break;
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.non);
                break;
            case R.id.tv_my_prize:
                startActivity(new Intent(this, MyPrizeListActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.non);
                break;
            case R.id.btn_logout:
                showLogoutDialog("您确定要退出登录吗？");
                break;
            case R.id.iv_large_pic:
                largePicView.setVisibility(View.GONE);
                break;

            // These three ids are the photo dialog's buttons, which showPhotoDialog wires to this
            // listener. They rely on the dialog field set there.
            case R.id.openPhones:
                openGallery(userfaceView, dialog);
                break;
            case R.id.openCamera:
                openCamera(userfaceView, dialog);
                break;
            case R.id.cancel:
                dialog.cancel();
                break;

        }
    }

    /**
     * The login channel decides which social platform's authorization is deleted through
     * UMSocialService: QQ maps to QQ, SINA to SINA and WEIBO to TENCENT. Each of those reports
     * completion to loginListener. Any other channel, null included, logs out locally right away.
     */
    protected void logout() {
        UMSocialService controller = UMServiceFactory
                .getUMSocialService("com.umeng.login");
        if ("QQ".equals(AppApplication.channel)) {
            controller.deleteOauth(this, SHARE_MEDIA.QQ,
                    loginListener);
        } else if ("SINA".equals(AppApplication.channel)) {
            controller.deleteOauth(this, SHARE_MEDIA.SINA,
                    loginListener);
        } else if ("WEIBO".equals(AppApplication.channel)) {
            controller.deleteOauth(this,
                    SHARE_MEDIA.TENCENT, loginListener);
        } else {
            // Local logout: clears stored user info, marks the app as logged out, hands result
            // code 14 back to the caller and closes the screen.
            Toast.makeText(UserCenterActivity.this, "已登出.", Toast.LENGTH_SHORT)
                    .show();
            UserInfoStore.clearUserInfo(UserCenterActivity.this);
            AppApplication.loggedIn = false;
            setResult(14);
            finish();
        }
    }

    // 选择相册和启动相机的对话框的自定义对话框
    private void showPhotoDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.photo_choose_dialog, null);
        // Kept in the field so the button handlers and the crop result can cancel it later.
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        Button openPhotos = (Button) dialog.findViewById(R.id.openPhones);
        Button openCamera = (Button) dialog.findViewById(R.id.openCamera);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        openPhotos.setOnClickListener(this);
        openCamera.setOnClickListener(this);
        cancel.setOnClickListener(this);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The window is given y equal to the display height, full width and wrapped height. These
        // attributes are applied through onWindowAttributesChanged before the dialog is shown.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = LayoutParams.MATCH_PARENT;
        wl.height = LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 打开相册
    public void openGallery(ImageView userfaceView, Dialog dialog) {
        // Saves the view and dialog for the result handler; the picked image returns under
        // REQUEST_PICK.
        this.userfaceView = userfaceView;
        this.dialog = dialog;
        Intent openAlbum = new Intent(Intent.ACTION_PICK, null);
        openAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(openAlbum, REQUEST_PICK);
    }

    // 启动相机
    public void openCamera(ImageView userfaceView, Dialog dialog) {

        this.userfaceView = userfaceView;
        this.dialog = dialog;
        // The camera writes its full image to the per-user path, so the REQUEST_CAPTURE branch
        // checks that file instead of reading the result Intent.
        Intent openCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(PHOTO_DIR
                        + UserInfoStore.getUserInfo(this).getString("userName")
                        + FACE_FILE_NAME)));
        startActivityForResult(openCamera, REQUEST_CAPTURE);
    }

    // 裁剪方法
    public void cropImage(Uri uri) {
        // Asks a crop activity for a 1:1 crop with 139 by 139 pixel output. With "return-data"
        // set, the bitmap comes back inline, and the REQUEST_CROP branch reads it as the "data"
        // extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // 宽高比例一比一
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 139);
        intent.putExtra("outputY", 139);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    // 回调方法中
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch feeds the next step: pick or capture, then cropImage, then save, display and
        // upload. Cancelling the gallery gives null data, so nothing happens and the photo dialog
        // stays open.
        switch (requestCode) {
            // 点击相册之后的回调
            case REQUEST_PICK:
                // 调用裁剪方法，传递uri路径
                if (data != null) {
                    cropImage(data.getData());
                }
                break;
            // 点击拍照之后的回调
            case REQUEST_CAPTURE: {
                File file = new File(PHOTO_DIR
                        + UserInfoStore.getUserInfo(this).getString("userName")
                        + FACE_FILE_NAME);
                // 注意：这里不用像相册那样得到Uri路径，因为在开启相机的时候已经规定了图片存放的路径
                if (resultCode == RESULT_OK && file.exists()) {
                    // 这里要得到uri路径
                    // 这里得到了uri路径，调用剪裁方法，
                    cropImage(Uri.fromFile(file));
                }
                break;
            }
            // Crop result. If the Intent carries no "data" bitmap, nothing is saved, but the
            // dialog is still cancelled below.
            case REQUEST_CROP:
                if (data != null) {
                    Bundle bundleMap = data.getExtras();
                    if (bundleMap != null && bundleMap.getParcelable("data") != null) {
                        Bitmap photo = bundleMap.getParcelable("data");
                        // 压缩的文件流
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        try {
                            File file = new File(PHOTO_DIR
                                    + UserInfoStore.getUserInfo(this).getString(
                                    "userName") + FACE_FILE_NAME);
                            // The old file is deleted and recreated, so the write starts from an
                            // empty file.
                            if (file.exists()) {
                                file.delete();
                                file.createNewFile();
                            } else {
                                file.createNewFile();
                            }
                            FileOutputStream fot = new FileOutputStream(file);
                            photo.compress(Bitmap.CompressFormat.PNG, 100, fot);
                            fot.flush();
                            fot.close();
                            ImageLoaderHolder.getImageLoader(getApplicationContext()).clearMemoryCache();
                            DisplayImageOptions options = ImageOptionsFactory
                                    .createDisplayOptions(true);
                            ImageLoaderHolder.getImageLoader(this)
                                    .displayImage("file://" + PHOTO_DIR
                                                    + UserInfoStore.getUserInfo(this)
                                                    .getString("userName") + FACE_FILE_NAME,
                                            userfaceView, options);

                            // 上传头像
                            uploadTask = new UploadFaceTask();
                            // The saved file becomes params[0] of uploadFace on a background
                            // thread.
                            uploadTask.execute(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached whenever data is non-null, even when the bitmap was missing or
                    // saving threw.
                    dialog.cancel();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 修改用户昵称
    private void showEditNameDialog(String nickname) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("修改昵称");
        // A fresh field each call, given id et_username and prefilled with the current nickname.
        // It is kept in usernameEt, on the activity that the dialog listeners receive.
        usernameEt = new EditText(this);
        usernameEt.setId(R.id.et_username);
        usernameEt.setText(nickname);
        builder.setView(usernameEt);
        builder.setPositiveButton("确定", new NicknameConfirmListener(this));
        builder.setNegativeButton("取消", new DialogCancelListener(this));
        builder.create().show();
    }

    /**
     * Sends userId and the new userName, each with "=" as its operator, through UserApi.editInfo.
     * NicknameUpdateCallback is given the nickname and the stored info object to handle the reply.
     */
    protected void updateUserName(final String nickname) {
        final UserInfo userInfo = UserInfoStore.getUserInfo(this);
        userRequest = new UserApi(UserCenterActivity.this);
        HttpParamBuilder params = new HttpParamBuilder();
        params.addParam("userId", userInfo.getString("userId"), "=");
        params.addParam("userName", nickname, "=");
        NicknameUpdateCallback callback = new NicknameUpdateCallback(this, nickname, userInfo);
        userRequest.editInfo(params, callback, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking; each onResume call is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Flushes the installed HTTP response cache, if any, so its buffered entries are written
        // to storage when the screen stops.
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache != null) {
            cache.flush();
        }
    }

    private void showLogoutDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The confirm button goes to UserCenterDialogListener and cancel to NoOpDialogListener,
        // each given this activity.
        builder.setPositiveButton("确定", new UserCenterDialogListener(this));
        builder.setNegativeButton("取消", new NoOpDialogListener(this));
        builder.create().show();
    }
}
