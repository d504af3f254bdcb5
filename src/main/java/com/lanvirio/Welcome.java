/*
 * Splash screen. It shows a previously downloaded start image from DATA_DIR, or the bundled
 * splash, and fades the layout in over 2000 ms with WelcomeAnimationListener attached. It also
 * asks StartPicApi for a start image through UpdateCheckCallback and starts three ChannelManager
 * loads. downloadStartPic saves a new image and replaces the file name kept in AppSettings, which
 * onCreate reads before anything is shown. enterNextScreen sends a first run to SwitchViewActivity
 * and later runs to MainActivity.
 */
package com.lanvirio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.lanvirio.android.R;
import com.lanvirio.api.ChannelManager;
import com.lanvirio.api.StartPicApi;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.lanvirio.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Welcome extends BaseShareActivity {

    public static final String DATA_DIR = Environment
            .getExternalStorageDirectory().toString()
            + "/Android/data/com.lanvirio.android/";
    View splashRoot;
    ImageView splashView;
    private boolean isFirstLaunch = true;
    private AlphaAnimation fadeAnimation;
    /**
     * Image name read from settings at creation; used to display the image and later to delete it
     * once a newer one is saved.
     */
    String splashFileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both settings are read first: showSplashImage uses the stored name, and downloadStartPic
        // deletes the file it names.
        isFirstLaunch = AppSettings.isFirstRun(this);
        splashFileName = AppSettings.getStartPicUrl(this);
        splashRoot = View.inflate(this, R.layout.welcome, null);
        setContentView(splashRoot);
        showSplashImage();
        startFadeIn();
        requestStartPic();
        // 三个频道的配置文件下载
        ChannelManager newsManager = new ChannelManager(this, "34");
        newsManager.loadChannels();
        ChannelManager picManager = new ChannelManager(this, "19");
        picManager.loadChannels();
        ChannelManager videoManager = new ChannelManager(this, "23");
        videoManager.loadChannels();
    }

    private void requestStartPic() {
        StartPicApi request = new StartPicApi(this);
        UpdateCheckCallback callback = new UpdateCheckCallback(this, request);
        request.loadStartPic(callback, false, false);

    }

    /** 下载闪屏图片 */
    void downloadStartPic(String path) {
        // 获取文件名
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        try {
            // 判断自定义目录是否存在
            if (!new File(DATA_DIR).exists()) {
                new File(DATA_DIR).mkdir();
            }
            // The name is the last path segment, so a path "/upload/a.jpg" gives "a.jpg", saved as
            // DATA_DIR + "a.jpg".
            File jpgFile = new File(DATA_DIR + fileName);
            URL url = new URL("http://cms.example" + path);

            URLConnection conn = url.openConnection();
            InputStream in = conn.getInputStream();
            byte[] bt = new byte[1024];
            int len = 0;
            OutputStream os = new FileOutputStream(jpgFile);
            // Copies the response body in 1024-byte chunks until read returns -1.
            while ((len = in.read(bt)) != -1) {
                os.write(bt, 0, len);
            }
            os.close();
            in.close();
            // The previous image is deleted only after the new file is fully written. The new name
            // is then stored, so the next launch shows it. An exception before this point leaves
            // the stored name unchanged.
            if (!StringUtils.isBlank(splashFileName)) {
                File f = new File(DATA_DIR + splashFileName);
                if (f.exists()) {
                    f.delete();
                }
            }
            AppSettings.setStartPicUrl(this, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startFadeIn() {
        fadeAnimation = new AlphaAnimation(0.3f, 1.0f);
        fadeAnimation.setDuration(2000);
        splashRoot.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new WelcomeAnimationListener(this));
    }

    private void showSplashImage() {
        splashView = (ImageView) findViewById(R.id.iv_start_pic);

        // Falls back to R.drawable.splash when no name is stored or its file is gone.
        if (!StringUtils.isBlank(splashFileName)
                && new File(DATA_DIR + splashFileName).exists()) {
            DisplayImageOptions options = ImageOptionsFactory
                    .createDisplayOptions(true);
            ImageLoaderHolder.getImageLoader(this).displayImage("file://" + DATA_DIR + splashFileName,
                    splashView, options, new WelcomeImageLoadListener(this));
        } else {
            splashView.setImageResource(R.drawable.splash);
        }
    }

    /**
     * 进入相应的界面
     */
    final void enterNextScreen() {
        // Both branches call finish, so the splash does not stay on the back stack.
        if (isFirstLaunch == true) {
            startActivity(new Intent(getApplicationContext(),
                    SwitchViewActivity.class));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    /** 将图片适应屏幕 */
    public Bitmap scaleToScreen(Activity activity, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        DisplayMetrics dm = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        float scaleW = (float) dm.widthPixels / width;
        // The height ratio uses the screen height minus 25 pixels.
        float scaleH = (float) (dm.heightPixels - 25) / height;
        // 是否尺寸已经适应屏幕
        boolean isOK = scaleH > scaleW ? true : false;

        // When scaleH is not above scaleW, the bitmap is scaled by scaleW and only its bottom
        // (heightPixels - 25) / scaleW rows are kept. For example, a 1080x1920 screen with a
        // 720x1600 bitmap gives scaleW 1.5 and scaleH about 1.18. The crop then starts at row 1600
        // - 1263 = 337, and the 720x1263 part scales to about 1080x1895. Otherwise the bitmap is
        // returned unchanged.
        if (isOK == false) {
            Matrix matrix = new Matrix();

            matrix.postScale(scaleW, scaleW);

            bitmap = Bitmap.createBitmap(bitmap, 0, height
                            - (int) ((dm.heightPixels - 25) / scaleW), width,
                    (int) ((dm.heightPixels - 25) / scaleW), matrix, true);
        }

        return bitmap;
    }
}
