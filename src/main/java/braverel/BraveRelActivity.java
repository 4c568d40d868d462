/*
 * Lets the user gather up to a caller-given number of pictures from the camera or the device
 * gallery in a grid, then hands the bitmaps back through BraveRelCommon.handlerTakePictures. Setup
 * reads the limit, title, source mode and target size from the launching intent's extras. The
 * grid's list keeps an add tile at index 0, with one entry per picture after it. Tapping the add
 * tile starts a capture or pick activity; onActivityResult stores the resulting file path in
 * pathImage, and onResume turns that path into a scaled bitmap and appends it. The complete button
 * drops the add tile and sends the rest as message what 1.
 */
package braverel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import utils.MResource;
import utils.Utils;

public class BraveRelActivity extends Activity {

	private GridView gridView1;  
	/**
	 * Backing list for the grid; each map holds one bitmap under the key itemImage, and while the
	 * screen is open index 0 is the add tile, so pictures start at index 1.
	 */
	private ArrayList<HashMap<String, Bitmap>> imageItem;
	private SimpleAdapter simpleAdapter;

	
	/**
	 * Absolute path of the file prepared for the camera to write into, kept so onActivityResult
	 * can use it for an IMAGE_TAKE result.
	 */
	private String takepath;
	/**
	 * Path waiting to be loaded by onResume; onActivityResult sets it and onResume clears it after
	 * one attempt, so each result is added at most once.
	 */
	private String pathImage;
	private String getType;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int IMAGE_OPEN = 1;
	private final int IMAGE_TAKE = 0;
	/**
	 * Maximum number of pictures; the grid is full when the list size is imgCount + 1, because the
	 * add tile takes one slot.
	 */
	private int imgCount = 0;

	/**
	 * Target size for PictureUtils.getSmallBitmap; onCreate overwrites both with the extras w and
	 * h, and Bundle.getInt yields 0 for an absent key.
	 */
	private int w = 1280;
	private int h = 1280;
	
	View lyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		try {
			// The layout is loaded by asset name through MResource, so the views below are looked
			// up by tag instead of by id.
			lyView = MResource.getLayoutXmlView(this, "assets_braverel_takepictrueactivity.xml");
			this.setContentView(lyView);

			Bundle tgf = getIntent().getExtras();
			// 获取传过来的值
			imgCount = tgf.getInt("imgCount");
			String title = tgf.getString("title");
			((TextView) lyView.findViewWithTag("title")).setText(title);
			
			((TextView) lyView.findViewWithTag("message")).setText("\u53ea\u80fd\u6dfb\u52a0" + imgCount + "\u5f20\u56fe\u7247,\u70b9\u51fb\u56fe\u7247\u53ef\u4ee5\u5220\u9664\u5df2\u6dfb\u52a0\u56fe\u7247");
			getType = tgf.getString("getType");
			w = tgf.getInt("w");
			h = tgf.getInt("h");
	


			gridView1 = (GridView) lyView.findViewWithTag("gridView1");
			// 获取第一张图片
			Bitmap bmpphoto = decodeAsset("tackpictrue.png");
			imageItem = new ArrayList<HashMap<String, Bitmap>>();
			HashMap<String, Bitmap> mapphoto = new HashMap<String, Bitmap>();
			mapphoto.put("itemImage", bmpphoto);
			imageItem.add(mapphoto);

			bindGridView(imageItem);
			Bitmap bmpback = decodeAsset("imgback_braverel.png");
			ImageView imgback = (ImageView) lyView.findViewWithTag("imgback");
			imgback.setImageBitmap(bmpback);
			// Sizes the back image to 40 by 60 pixels.
			ViewGroup.LayoutParams layoutParams = imgback.getLayoutParams();
			layoutParams.height = 60;
			layoutParams.width = 40;
			imgback.setLayoutParams(layoutParams);
			
			imgback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Leaves without sending anything to the handler; the cancel button does the
					// same.
					BraveRelActivity.this.imageItem = null;
					BraveRelActivity.this.finish();
				}
			});

			gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long rowId) {
					// Position 0 is the add tile; with imgCount 3 and three pictures added the
					// list size is 4, so 3 == 4 - 1 and only a toast is shown.
					if (pos == 0 && imgCount == imageItem.size()-1) {
						Utils.Toast(BraveRelActivity.this,"\u56fe\u7247\u6570" + imgCount + "\u5f20\u5df2\u6ee1", true);

					} else if (pos == 0) {
						BraveRelActivity.this.braveRel(BraveRelActivity.this);
					} else {
						// Any other position is a picture, and removing it needs confirmation
						// first.
						dialog(pos);
					}
				}
			});

			
			//生成动态圆角颜色
			int strokeWidth = 0; // 边框宽度
			int strokeColor = Color.parseColor("#2E3135"); // 边框颜色
			int fillColor = Color.parseColor("#0092ff");// 内部填充颜色
			
			// One rounded drawable, with the fill color, radius 15 and a zero-width stroke, is
			// built and set as the background of both buttons.
			GradientDrawable gd = new GradientDrawable();
			RelativeLayout relativeLayout = (RelativeLayout)lyView.findViewWithTag("manageTitle");
	        ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
	        // Fixes the header height at 140 pixels and gives it the same fill color as the
	        // buttons.
	        lp.height = 140;
	        relativeLayout.setLayoutParams(lp);
			relativeLayout.setBackgroundColor(fillColor);

			int radius = 15;
			// 设置颜色
			gd.setColor(fillColor);
			// 设置圆角角度
			gd.setCornerRadius(radius);
			// 设置边框宽度和颜色
			gd.setStroke(strokeWidth, strokeColor);
			
			Button btnComplete = (Button)lyView.findViewWithTag("complete");
			btnComplete.setBackgroundDrawable(gd);
			Button btnCancel = (Button)lyView.findViewWithTag("cancel");
			btnCancel.setBackgroundDrawable(gd);
			
			
			btnComplete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// Needs a registered handler and at least one picture besides the add tile;
					// otherwise a toast is shown and the screen stays open.
					if (BraveRelCommon.handlerTakePictures != null && imageItem.size() > 1) {
						// The add tile is dropped so the receiver gets only picture maps; the list
						// then goes out as the message object and the field is cleared before
						// finishing.
						imageItem.remove(0);
						Message message = BraveRelCommon.handlerTakePictures.obtainMessage();
						message.what = 1;
						message.obj = imageItem;
						BraveRelCommon.handlerTakePictures.sendMessage(message);
						imageItem = null;
						finish();
					}else {
						Utils.Toast(BraveRelActivity.this, "\u8bf7\u9009\u62e9\u56fe\u7247", true);
					}
				
				}
			});
			btnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					BraveRelActivity.this.imageItem = null;
					BraveRelActivity.this.finish();
				}
			});


		} catch (Exception ex) {
			// Any exception during setup is only logged, which can leave the screen partly built.
			Log.e("BraveRelActivity", String.valueOf(ex.getMessage()));
		}
	}

	/**
	 * Decodes an asset picture and closes the asset's stream.
	 */
	private Bitmap decodeAsset(String name) throws IOException {
		try (InputStream in = getAssets().open(name)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	/**
	 * 绑定gridView显示图片
	 * 
	 * @param imgsrc 图片列表
	 */
	private void bindGridView(ArrayList<HashMap<String, Bitmap>> imgsrc) {
		// Maps the itemImage key of each row to the view with id img in the row layout.
		simpleAdapter = new SimpleAdapter( 
				this, 
				imgsrc,
				MResource.getLayoutId(this, "assets_braverel_takepictrueactivity_show") ,
				// 显示的条目的布局文件的ID
				new String[] { "itemImage" }, new int[] { MResource.getId(this, "img") });

		// The binder is needed because SimpleAdapter's default binding for an ImageView handles
		// resource ids and strings, not Bitmap; returning false leaves other pairs to that
		// default.
		simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				// 判断是否为我们要处理的对象
				if ((view instanceof ImageView) && (data instanceof Bitmap)) {
					ImageView imageView = (ImageView) view;
					Bitmap bmp = (Bitmap) data;
					imageView.setImageBitmap(bmp);
					return true;
				} else
					return false;
			}
		});
		gridView1.setAdapter(simpleAdapter);
	}

	private void braveRel(Context context) {
		try {

			// getType "1" offers a two-item chooser (item 0 is the camera, the other is the
			// gallery), "3" opens the gallery directly, and any other value, null included, opens
			// the camera.
			if ("1".equals(getType)) {
				String[] strList = { "\u62cd\u6444", "\u4ece\u76f8\u518c\u9009\u62e9" };
				new AlertDialog.Builder(context).setItems(strList, new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						if (which == 0)
							getImageFromCamera();
						else
							imgOpen();
					}
				}).show();
			} else if ("3".equals(getType)) {
				imgOpen();
			} else {
				getImageFromCamera();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getImageFromCamera() {
		// Names the file after the current time in milliseconds, so each capture gets its own
		// file.
		File file = PictureUtils.getCurrUserImageFile(this, System.currentTimeMillis() + "");

		try {
			// Ensures an empty file exists at that path; an IOException is only printed and the
			// capture still goes ahead.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		takepath = file.getAbsolutePath();
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

		// From API 24 a file Uri cannot be handed to another app, so a FileProvider content Uri is
		// used with the authority package name plus .fileProvider. Without write storage
		// permission a toast is shown and no camera is started.
		if (Build.VERSION.SDK_INT >= 24){
			ContentValues contentValues = new ContentValues(1);
			contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			int checkWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (checkWritePermission != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "\u8bf7\u5f00\u542f\u5b58\u50a8\u6743\u9650", Toast.LENGTH_SHORT).show();
				return;
			}
			Uri uri = FileProvider.getUriForFile(this,
					getApplicationContext().getPackageName() + ".fileProvider", file);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}else {

			Uri uri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}
		startActivityForResult(intent, IMAGE_TAKE);

	}

	private void imgOpen() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, IMAGE_OPEN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For a capture the picture was written to the prepared file, so its path is used as is.
		if (resultCode == RESULT_OK && requestCode == IMAGE_TAKE) {
			pathImage = takepath;
		} else if (resultCode == RESULT_OK && requestCode == IMAGE_OPEN) {
			Uri uri = data.getData();

			// A returned Uri without an authority is ignored, and no picture is added.
			if (TextUtils.isEmpty(uri.getAuthority())) {
				return;
			}

			// Reads the file path from the DATA column of the first row; the cursor is closed in
			// finally even if reading fails.
			Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);

			if (null == cursor) {
				return;
			}

			try {
				cursor.moveToFirst();
				pathImage = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			} finally {
				cursor.close();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onActivityResult when returning from the camera or gallery, so a path set
		// there is decoded scaled to w by h and appended after the existing pictures.
		if (!TextUtils.isEmpty(pathImage)) {
			try {
				Bitmap addbmp = PictureUtils.getSmallBitmap(pathImage ,w,h);
				
				HashMap<String, Bitmap> map = new HashMap<String, Bitmap>();
				map.put("itemImage", addbmp);
				imageItem.add(map);

				// Rebinds a new adapter over the same list before notifying it.
				bindGridView(imageItem);
				simpleAdapter.notifyDataSetChanged();
			} catch (Exception ex) {

			}
			// Cleared even when decoding failed, so the same path is not retried on the next
			// resume.
			pathImage = null;
		}
	}

	/**
	 * Grid position equals list index, so confirming removes exactly the tapped picture's map and
	 * refreshes the grid; position 0 never reaches here.
	 */
	protected void dialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("\u786e\u8ba4\u79fb\u9664\u5df2\u6dfb\u52a0\u56fe\u7247\u5417\uff1f");
		builder.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				imageItem.remove(position);
				simpleAdapter.notifyDataSetChanged();
			}
		});
		builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

}
