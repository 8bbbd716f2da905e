/*
 * Shows a title-less information screen whose settings button opens the pattern creation screen.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.weldator.iosapp.kulauncher.R;

public class AppsHiddenInfoActivity extends Activity implements View.OnClickListener {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hidden_apps_info_layout);
        
        Button button = (Button)findViewById(R.id.hidden_info_btn_setting);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	if (v.getId() == R.id.hidden_info_btn_setting) {
    		Intent intent = new Intent(this,AppsHiddenCreateGestureActivity.class);
    		startActivity(intent);
    		// Finishing removes this screen from the back stack, so leaving the creation screen
    		// does not return here.
    		finish();
    	}
    }
}
