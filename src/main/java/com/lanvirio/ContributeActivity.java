/*
 * Lets a logged-in user fill in a category, title, body and up to nine pictures, then posts them
 * as one multipart request and closes on success. setupViews builds the form and the first picture
 * slot, and loadCategories hands category loading to ContributeApi with a callback. The photo
 * dialog's buttons start the gallery or camera, and onActivityResult stores the resulting File in
 * imageFiles at the index of currentImageView within imageViews before showing it and adding a
 * slot. The submit button checks login and inputs, then SubmitTask uploads on a worker thread and
 * handleResult reacts on the UI thread.
 */
package com.lanvirio;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirio.android.LoginActivity;
import com.lanvirio.android.R;
import com.lanvirio.api.ContributeApi;
import com.lanvirio.app.AppApplication;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.model.NewsTitleModel;
import com.lanvirio.prefs.UserInfoStore;
import com.lanvirio.util.ImageLoaderHolder;
import com.lanvirio.util.ImageOptionsFactory;
import com.lanvirio.util.StringUtils;
import com.lanvirio.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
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

/**
 * Extends BaseShareActivity, whose hideSystemKeyBoard and click wiring the views here rely on.
 */
public class ContributeActivity extends BaseShareActivity {

	private TextView titleView; // 标题
	
	Spinner categorySpinner; // 内容类别选择
	private EditText titleInput; // 内容标题
	private EditText contentInput; // 内容
	private LinearLayout imageLayout; // 图片部分
	/**
	 * Picture slots in on-screen order; the last slot is normally the empty add-picture slot.
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * Meant to line up with imageViews, so the file at index i belongs to slot i; every image
	 * handler inserts, replaces or removes at the tapped slot's index.
	 */
	ArrayList<File> imageFiles = new ArrayList<File>();
	/**
	 * The slot a picture is being chosen for; its index in imageViews is the position used in
	 * imageFiles.
	 */
	ImageView currentImageView;
	Dialog photoDialog;
	ProgressDialog progressDialog;
	
	private Button submitButton; // 提交按钮
	ContributeApi categoryLoader = null;
	/**
	 * Spinner position 0 is not a category, so position p maps to categories.get(p - 1).
	 */
	ArrayList<NewsTitleModel> categories = null;
	
	/**
	 * Request codes that onActivityResult switches on to tell gallery, camera and crop results
	 * apart.
	 */
	private final static int REQUEST_PICK_PHOTO = 11;
	private final static int REQUEST_CAMERA = 12;
	private final static int REQUEST_CROP = 13;
	/**
	 * Images this screen writes are named PHOTO_DIR + current millis + PHOTO_SUFFIX, giving a new
	 * file name per pick, capture or crop.
	 */
	public static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/Android/data/com.lanvirio.android/";
	private static String PHOTO_SUFFIX = "_contribute.jpg";
	/**
	 * File Uri given to the camera as EXTRA_OUTPUT; kept so the camera result can fall back to it
	 * when neither the slot's file nor returned data is there.
	 */
	Uri photoUri;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contribute);
		// Views must exist before loadCategories, since the loaded categories are meant for
		// categorySpinner.
		setupViews();
		
		// 加载爆料类别
		loadCategories();
	}
	
	
	/**
	 *  初始化控件、设置事件
	 */
	private void setupViews(){
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("爆料"); // 标题
		
		submitButton = (Button)findViewById(R.id.btn_right); // 提交按钮
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(this);
		
		categorySpinner = (Spinner)findViewById(R.id.sp_type);
		titleInput = (EditText)findViewById(R.id.et_title); // 内容标题
		contentInput = (EditText)findViewById(R.id.et_content); // 内容
		imageLayout = (LinearLayout)findViewById(R.id.image_layout); // 图片部分
		addImageSlot(); // 添加图片占位符
	}
	
	
	/**
	 * 添加图片占位符
	 */
	private void addImageSlot(){
		// indexOf gives -1 when currentImageView is null, so on the first call imageFiles.size() 0
		// is not greater than 0 and a first slot is added.
		int index = imageViews.indexOf(currentImageView);
		// Replace case: a new file was inserted at the slot's index, pushing the old one to index
		// + 1, which is dropped. Example: files [A, B], re-pick slot 0 gives add(0, C) = [C, A,
		// B]; size 3 > 1 so index 1 (A) is removed, leaving [C, B].
		if(imageFiles.size() > index + 1){ // 点的是已有图片的占位符：新图片替换原来的图片
			imageFiles.remove(index + 1);
		}else if(imageViews.size() != 9){ // 最多9个占位符
			ImageView imageView = new ImageView(this);
			// Layout sizes here are raw pixels: 250 by 250 with a 15 pixel left margin.
			LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(250, 250);
			imgLayoutParams.setMargins(15, 0, 0, 0);
			imageView.setLayoutParams(imgLayoutParams);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(R.drawable.btn_photo_add_selector);
			imageLayout.addView(imageView);
			imageViews.add(imageView);
			imageView.setOnClickListener(new ContributeImageClickListener(this)); // 图片占位符点击事件
		}
	}
	
	
	/**
	 * 图片选择对话框
	 */
	final void showPhotoDialog(){
		// 初始化dialog
		LayoutInflater factory = getLayoutInflater();
		// Bottom-sheet style chooser whose three buttons route to this activity's onClick by their
		// ids.
		View layout = factory.inflate(R.layout.photo_choose_dialog,null);
		photoDialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		photoDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Window window = photoDialog.getWindow();
		Button phonesButton = (Button) photoDialog.findViewById(R.id.openPhones);
		Button cameraButton = (Button) photoDialog.findViewById(R.id.openCamera);
		Button cancelButton = (Button) photoDialog.findViewById(R.id.cancel);
		
		/** 设置监听器 */
		phonesButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		/** 显示动画 */
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Sets the window's y offset to the full display height, with width filling the screen and
		// height wrapping the content.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		/** 设置显示宽度 */
		wl.width = LinearLayout.LayoutParams.FILL_PARENT;
		wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		// Pushes the edited attributes to the dialog window before it is shown.
		photoDialog.onWindowAttributesChanged(wl);
		photoDialog.setCanceledOnTouchOutside(true);
		photoDialog.show();
	}
	
	/**
	 * 获取选取图片、相机返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Gallery result: the returned Uri is queried for the MediaStore DATA column to get a file
		// path, and that file is inserted at the tapped slot's index.
		case REQUEST_PICK_PHOTO: {
			if (data != null) {
				String filePath = "";
				try {
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					filePath = cursor.getString(columnIndex);
					imageFiles.add(imageViews.indexOf(currentImageView),new File(filePath)); // 添加到选择图片列表
					cursor.close();
				} catch (Exception e) { // 获取不到图片路径，就用返回的图片
					File file = new File(PHOTO_DIR + System.currentTimeMillis() + PHOTO_SUFFIX);	
					saveBitmap(data, file);
					if (file.exists()) {
						imageFiles.add(imageViews.indexOf(currentImageView), file); // 添加到选择图片列表
						filePath = file.getAbsolutePath();
					}
				}
				// showImage runs only when some path was obtained; it also adds a slot and closes
				// the photo dialog.
				if (!StringUtils.isBlank(filePath)) {
					showImage(filePath);
				}
			}
		}
			break;
		case REQUEST_CAMERA: {
			// onClick inserted the target File at this slot's index before launching the camera,
			// so this fetches that same File.
			File file = imageFiles.get(imageViews.indexOf(currentImageView)); //拍完后
			if(file.exists()){ // 如果有该文件了，直接显示
				showImage(file.getAbsolutePath());
			}else if(data != null){ // 如果有数据返回，就保存bitmap到文件
				saveBitmap(data, file);
				showImage(file.getAbsolutePath());
			}else{
				try {
					// 没有文件，也没有bitmap数据，就根据uri生成文件
					File newFile = new File(new URI(photoUri.toString()));
					if (newFile.exists()) { // 如果文件存在
						imageFiles.set(imageViews.indexOf(currentImageView),newFile);
						showImage(newFile.getAbsolutePath());
					} else { // 没有拍照（取消），不留在上传列表中
						imageFiles.remove(imageViews.indexOf(currentImageView));
					}
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}			
			}				
		}
			break;
		// Crop result: the bitmap in the "data" extra is written to a new file, shown in the slot,
		// listed at the slot's index, and a new slot is added.
		case REQUEST_CROP: {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null && extras.getParcelable("data") != null) {
					Bitmap photo = extras.getParcelable("data");
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					File file;
					try {
						file = new File(PHOTO_DIR + System.currentTimeMillis() + PHOTO_SUFFIX);
						// Deleting and recreating makes the write start from an empty file.
						if (file.exists()) {
							file.delete();
							file.createNewFile();
						} else {
							file.createNewFile();
						}
						FileOutputStream out = new FileOutputStream(file);
						photo.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.flush();
						out.close();
						DisplayImageOptions options = ImageOptionsFactory.createDisplayOptions(true);
						ImageLoaderHolder.getImageLoader(this).displayImage("file://"+file.getAbsolutePath(), currentImageView, options);
						imageFiles.add(imageViews.indexOf(currentImageView), file); // 保存文件到数组
						addImageSlot(); // 添加图片占位符
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Closes the chooser only when the crop returned data.
				photoDialog.cancel();
			}
			break;
		}
		default:
			break;
		}
		// Passes the result on to the parent activity after handling it here.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * 解析bitmap到文件，没有bitmap时读返回的uri
	 */
	public void saveBitmap(Intent data, File file) {
		// Uses the "data" extra bitmap (as a camera thumbnail or crop returns) when present,
		// otherwise decodes the stream behind data.getData().
		Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().getParcelable("data") : null;
		try {
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no bitmap from either source, no file is created, so callers checking file.exists()
		// see nothing was saved.
		if (bitmap == null) {
			return;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		try {
			if (file.exists()) {
				file.delete();
				file.createNewFile();
			} else {
				file.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(file);
			// The bytes written to the file are PNG-encoded at quality 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 显示图片，并添加新的图片占位符
	 * @param filePath 图片路径
	 */
	private void showImage(String filePath){
		DisplayImageOptions options = ImageOptionsFactory.createDisplayOptions(true);
		ImageLoaderHolder.getImageLoader(this).displayImage("file://"+filePath, currentImageView, options);
		addImageSlot();
		// Requires photoDialog to have been created by showPhotoDialog.
		photoDialog.cancel();
	}
	


	/**
	 * 裁剪图片
	 */
	public void cropImage(Uri uri) {
		// Asks a crop activity for a 1:1 area scaled to 139 by 139 pixels, returned as a bitmap in
		// the "data" extra because return-data is true.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 139);
		intent.putExtra("outputY", 139);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Closes the soft keyboard before handling any click.
		hideSystemKeyBoard(v);
		switch(v.getId()){
			case R.id.openPhones:
				Intent pickIntent = new Intent();
				pickIntent.setType("image/*");
				pickIntent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(pickIntent, REQUEST_PICK_PHOTO); 
				break;
			case R.id.openCamera:
				// The camera path writes under PHOTO_DIR on external storage, so it is only
				// offered when storage is mounted.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){		
					try {	
						File file = new File(PHOTO_DIR + System.currentTimeMillis() + PHOTO_SUFFIX);
						// The file is listed before capture so the REQUEST_CAMERA branch can find
						// it at the same slot index.
						imageFiles.add(imageViews.indexOf(currentImageView), file);
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						photoUri = Uri.fromFile(file);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
						startActivityForResult(cameraIntent, REQUEST_CAMERA);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();					
				}		
				break;
			case R.id.cancel:
				photoDialog.cancel();
				break;
			case R.id.btn_right: // 提交爆料
				// Not logged in: shows a short toast, opens LoginActivity with a slide animation
				// and stops.
				if(!AppApplication.loggedIn){
					Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(this, LoginActivity.class));
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					return;
				}else{ // 已登录
					// Nothing happens without a category choice or with a blank title or content.
					// Example: position 3 selects categories.get(2).
					if(categorySpinner.getSelectedItemPosition() != 0){ // 选择了类别 
						String categoryId = categories.get(categorySpinner.getSelectedItemPosition() - 1).getString("id");
						String title = titleInput.getText().toString().trim(); // 标题
						String content = contentInput.getText().toString().trim(); // 内容
						if(!StringUtils.isBlank(title) && !StringUtils.isBlank(content)){ // 标题、内容不能为空
							// Not cancelable, so the user waits until handleResult cancels it.
							progressDialog = new ProgressDialog(this);
							progressDialog.setMessage("正在提交...");
							progressDialog.setCancelable(false);
							progressDialog.show();
							// The order categoryId, title, content matches indexes 0, 1 and 2 in
							// submitContribute.
							new SubmitTask().execute(new String[]{categoryId, title, content});				
						}
					}
				}	
				break;
		}
	}

	
	/**
	 * 加载类别
	 */
	private void loadCategories(){
		// Kept in a field; the callback object receives this activity.
		categoryLoader = new ContributeApi(this);
		ContributeLoadCallback contributeLoadCallback = new ContributeLoadCallback(this);
		categoryLoader.loadCategories(contributeLoadCallback, true);
	}
	

	/**
	 * 提交爆料任务
	 * 
	 */
	private class SubmitTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return submitContribute((String[])params);
		}


		/**
		 * 返回结果处理
		 */
		@Override
		protected void onPostExecute(Object result) {
			// Runs on the UI thread, where touching dialogs and toasts is allowed.
			handleResult((String)result);
		}
		
		
		/**
		 * Builds name-value pairs, then turns each into a multipart part; "portrait" serves only
		 * as a marker and is replaced by one file part per entry in imageFiles, all under that
		 * same name. Returns the body for status 200, otherwise an empty string.
		 */
		protected String submitContribute(String... params){
			String responseBody = "";
			String url = "http://news.example/cms/front/contributeApi/saveContribute.do";
			HttpPost requestPost = new HttpPost(url);
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext(); 
			List<NameValuePair> requestParamsBody = new ArrayList<NameValuePair>();
			// User id comes from the stored login info.
			requestParamsBody.add(new BasicNameValuePair("userId", UserInfoStore.getUserInfo(ContributeActivity.this).getString("userId"))); // 会员ID
			requestParamsBody.add(new BasicNameValuePair("contentCatId", params[0])); // 类别ID
			requestParamsBody.add(new BasicNameValuePair("title", params[1])); // 标题
			requestParamsBody.add(new BasicNameValuePair("content", params[2])); // 内容
			requestParamsBody.add(new BasicNameValuePair("portrait", ""));

			// BROWSER_COMPATIBLE mode writes multipart headers as browsers do.
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			try {
				for (int i = 0; i < requestParamsBody.size(); i++) {
					if (requestParamsBody.get(i).getName().equalsIgnoreCase("portrait")) {
						// 每个选中的图片文件都作为portrait上传
						for (int j = 0; j < imageFiles.size(); j++) {
							entity.addPart(requestParamsBody.get(i).getName(), new FileBody(imageFiles.get(j)));
						}
					}else {
						// Every text field is sent as a UTF-8 string part.
						entity.addPart(requestParamsBody.get(i).getName(),new StringBody(requestParamsBody.get(i).getValue(), Charset.forName("UTF-8")));
					}

				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			try {
				requestPost.setEntity(entity);
				HttpResponse response = httpclient.execute(requestPost, localContext);
				// Only a 200 response is read; other statuses and I/O errors leave the empty
				// string.
				if (response.getStatusLine().getStatusCode() == 200) {
					responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
					return responseBody;
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return responseBody;
		}
		
		
		/**
		 * Success is judged by the response text containing the success phrase; an empty string
		 * from a failed request shows the retry toast.
		 */
		protected void handleResult(String result){
			super.onPostExecute(result);
			// Cancels the progress dialog that onClick showed before starting the task.
			progressDialog.cancel();
			if(result.contains("爆料成功")){
				Toast.makeText(ContributeActivity.this, "爆料成功", Toast.LENGTH_LONG).show();
				finish();
			}else{
				ToastUtils.showToast(ContributeActivity.this, "操作失败，请重试");
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a still-showing progress dialog so its window does not outlive the activity.
		if(progressDialog != null)progressDialog.dismiss();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
