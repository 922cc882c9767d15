package com.callarix.keji.heardImgeLook;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.callarix.keji.R;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.wllibrary.GlideApp;

/**
 * A user's head picture full screen ("images": its address; without it the unknown avatar). A tap
 * closes it. The callers also hand the small picture's place and size (locationX, locationY,
 * width, height), "tag" and "position".
 */
public class SpaceImageDetailActivity extends baseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_image_detail);
        ImageView image = findViewById(R.id.space_image);
        GlideApp.with(this).load(getIntent().getStringExtra("images")).placeholder(R.mipmap.unknown_avatar)
                .error(R.mipmap.unknown_avatar).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
