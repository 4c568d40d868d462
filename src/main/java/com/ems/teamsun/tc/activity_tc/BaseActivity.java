/*
 * Every screen extends this class. onCreate inflates the shared layout, wires the toolbar, picks
 * the plain or scrolling container through isScroll, and records business screens in a static
 * stack that closeBusActivityStack finishes in one go. replaceFragment must run after
 * super.onCreate, since it fills the container set up there and remembers the fragment as
 * currFragment. The camera flow keeps its target file in imgFile, saved across recreation, and on
 * success decodes it at half size and passes it to bitmapCallback, which subclasses override.
 */
package com.ems.teamsun.tc.activity_tc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.hwangjr.rxbus.RxBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: a toolbar with a centred title, a SwipeRefreshLayout (disabled until a
 * fragment enables it) around the fragment container, optionally scrolling, and the bottom tabs
 * that only MainActivity shows. Registers the activity on RxBus and keeps the business stack.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Fits in 16 bits, so onActivityResult can tell it apart from fragment requests, whose codes
     * carry a fragment index in the upper bits.
     */
    private static final int REQUEST_CAMERA = 0x3A1;
    /**
     * The camera may return after this activity was recreated, so the photo's path is kept in the
     * saved state under this key.
     */
    private static final String STATE_IMG_FILE = "state_img_file";
    /**
     * Static and shared by all instances: business screens are added in onCreate and removed in
     * onDestroy.
     */
    private static final List<BaseActivity> busActivityStack = new ArrayList<>();

    private Toolbar tbTitleBar;
    private TextView tvTitle;
    private SwipeRefreshLayout srlDefaultRefresh;
    private BaseFragment currFragment;
    /**
     * File the camera is asked to write; getImageFromCamera sets it and onActivityResult reads it
     * back.
     */
    private File imgFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the pending photo path first, so a result that arrives after recreation still
        // finds its file.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_IMG_FILE) != null) {
            imgFile = new File(savedInstanceState.getString(STATE_IMG_FILE));
        }
        setContentView(R.layout.activity_base);
        tbTitleBar = (Toolbar) findViewById(R.id.tb_title_bar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        setSupportActionBar(tbTitleBar);
        // The built-in title is hidden; the centred tvTitle shows it instead, and setTitle keeps
        // the two in sync.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tbTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        srlDefaultRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_default_refresh);
        // Pull-to-refresh starts off; a fragment turns it on through getSrlDefaultRefresh.
        srlDefaultRefresh.setEnabled(false);
        // replaceFragment checks the same isScroll value to pick fl_scroll_content or fl_content,
        // so the two places must agree.
        if (isScroll()) {
            findViewById(R.id.fl_content).setVisibility(View.GONE);
            findViewById(R.id.sv_content).setVisibility(View.VISIBLE);
        }
        // Until setTitle is called, getTitle returns the activity's label, so each screen starts
        // with its label as title.
        setTitleText(String.valueOf(getTitle()));
        if (isBusActivity()) {
            busActivityStack.add(this);
        }
        // Every screen registers, so a subclass gets RxBus events through its own annotated
        // methods; onDestroy unregisters.
        RxBus.get().register(this);
        initImmersionBar();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Screens with the bottom tabs are top level: no back arrow there.
        if (findViewById(R.id.navigation_group).getVisibility() != View.VISIBLE) {
            tbTitleBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imgFile != null) {
            outState.putString(STATE_IMG_FILE, imgFile.getPath());
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the bus and the stack before super.onDestroy keeps later events and
        // closeBusActivityStack away from a destroyed screen.
        RxBus.get().unregister(this);
        busActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(String.valueOf(title));
    }

    /**
     * Shows the fragment in the content area; null clears nothing.
     */
    public void replaceFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        // Set before the transaction commits, so getCurrFragment already returns the new fragment
        // while the commit is still pending.
        currFragment = fragment;
        // commitAllowingStateLoss also works after onSaveInstanceState; the cost is that this
        // change may not be restored.
        getSupportFragmentManager().beginTransaction()
                .replace(isScroll() ? R.id.fl_scroll_content : R.id.fl_content, fragment)
                .commitAllowingStateLoss();
    }

    public BaseFragment getCurrFragment() {
        return currFragment;
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Opens the handling hint for this screen; HintFragment picks the text by class name and index.
     */
    public void gotoHintActivity(int index) {
        // The target class is named by a string, so renaming HintActivity breaks this only at
        // runtime.
        Intent intent = new Intent().setClassName(this, "com.ems.teamsun.tc.activity_cg.HintActivity");
        // The subclass's simple name, for example ChangeCarSignActivity, selects the hint set, so
        // renaming a screen class changes its hints.
        intent.putExtra("BUNDLE_CLASS_NAME", getClass().getSimpleName());
        intent.putExtra("BUNDLE_CLASS_NAME_INDEX", index);
        startActivity(intent);
    }

    /**
     * Override to return true to host the fragment in the scroll view; onCreate and
     * replaceFragment both read it.
     */
    public boolean isScroll() {
        return false;
    }

    /**
     * Override to return true to join busActivityStack and be finished by closeBusActivityStack.
     */
    public boolean isBusActivity() {
        return false;
    }

    /**
     * Finishes every screen of the business now open.
     */
    public void closeBusActivityStack() {
        // Loops over a copy so that removals made in onDestroy cannot disturb the iteration. The
        // list is cleared at once because finish only schedules destruction.
        for (BaseActivity activity : new ArrayList<>(busActivityStack)) {
            activity.finish();
        }
        busActivityStack.clear();
    }

    /**
     * Empty hook called at the end of onCreate; subclasses may override it.
     */
    public void initImmersionBar() {
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public Toolbar getTbTitleBar() {
        return tbTitleBar;
    }

    public SwipeRefreshLayout getSrlDefaultRefresh() {
        return srlDefaultRefresh;
    }

    /**
     * Starts the camera; the photo comes back through bitmapCallback.
     */
    public void getImageFromCamera() {
        // A millisecond timestamp gives each shot its own file under the app's img folder.
        File dir = new File(getExternalFilesDir(null), "img");
        dir.mkdirs();
        imgFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", imgFile)
                : Uri.fromFile(imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content Uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public File getImgFile() {
        return imgFile;
    }

    /**
     * The photo just taken, as a bitmap, its JPEG bytes and its file. Subclasses hand it on.
     */
    public void bitmapCallback(Bitmap bitmap, byte[] bytes, File file) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, 0x103A1 carries a fragment index and returns here, while the plain 0x3A1
        // goes on.
        if ((requestCode >> 16) != 0) {
            return; // a fragment's own request: the support library has delivered it
        }
        if (requestCode == REQUEST_CAMERA) {
            // A cancelled shot, a missing path or a file that does not exist ends here without a
            // callback.
            if (resultCode == RESULT_OK && imgFile != null && imgFile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 halves both sides, so a 4000×3000 photo decodes as 2000×1500, a
                // quarter of the pixels.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getPath(), options);
                if (bitmap != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Re-encodes the halved bitmap as JPEG at quality 80; bitmapCallback gets
                    // these bytes, not the original file's.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    bitmapCallback(bitmap, out.toByteArray(), imgFile);
                }
            }
            return;
        }
        // Any other activity-level request code goes to the current fragment, if there is one.
        if (currFragment != null) {
            currFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
