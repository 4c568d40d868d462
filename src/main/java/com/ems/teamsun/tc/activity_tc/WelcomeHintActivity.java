/*
 * Decides at launch whether to show a three-page welcome guide or go straight to MainActivity,
 * using the saved "first_lounch" flag. The flag defaults to true when it was never saved, so a
 * fresh install sees the guide. MyViewPagerAdapter builds all three pages once, and a tap on the
 * last page opens MainActivity, saves the flag as false and closes the guide.
 */
package com.ems.teamsun.tc.activity_tc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.utils.AppUtils;
import com.ems.teamsun.tc.utils.SharedUtils;

import java.util.ArrayList;

public class WelcomeHintActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private MyViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide shows on the first launch only; later launches go straight on.
        if (!SharedUtils.getBoolean(this, "first_lounch", true)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_welcome_hint);
        AppUtils.fullScreen(this);

        viewPager = (ViewPager) findViewById(R.id.wel_hint_viewpager);
        viewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Keeps three prebuilt pages in viewList and adds or removes those same views as the pager
     * asks, instead of inflating a page per position.
     */
    class MyViewPagerAdapter extends PagerAdapter
    {
        private ArrayList<View> viewList = new ArrayList<>();

        public MyViewPagerAdapter(){

            // The inflated root is cast to ImageView, so activity_welcome must have an ImageView
            // as its root.
            ImageView welcome1 = (ImageView)getLayoutInflater().inflate(R.layout.activity_welcome,null,false);
            welcome1.setBackgroundResource(R.mipmap.welcome1);

            ImageView welcome2 = (ImageView)getLayoutInflater().inflate(R.layout.activity_welcome,null,false);
            welcome2.setBackgroundResource(R.mipmap.welcome2);

            ImageView welcome3 = (ImageView)getLayoutInflater().inflate(R.layout.activity_welcome,null,false);
            welcome3.setBackgroundResource(R.mipmap.welcome3);

            // Only the third page reacts to taps, so the user must swipe to the end to leave the
            // guide.
            welcome3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WelcomeHintActivity.this,MainActivity.class);
                    // The flag is saved after the start call but before finish, so the next launch
                    // skips the guide from onCreate.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    SharedUtils.saveData(WelcomeHintActivity.this,"first_lounch",false);
                    finish();
                }
            });

            viewList.add(welcome1);
            viewList.add(welcome2);
            viewList.add(welcome3);
        }
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container,int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

    }
}
