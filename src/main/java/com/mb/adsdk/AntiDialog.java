package com.mb.adsdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Told when the risk check finds the device unsafe: a message on the given background and a button
 * with the given background that closes it. A drawable of 0 leaves the plain look.
 */
public class AntiDialog extends Dialog {

    public AntiDialog(Context context, int bgDrawable, int btDrawable) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        if (bgDrawable != 0) {
            root.setBackgroundResource(bgDrawable);
        }
        TextView message = new TextView(context);
        message.setText("检测到设备环境异常");
        root.addView(message);
        Button button = new Button(context);
        button.setText("确定");
        if (btDrawable != 0) {
            button.setBackgroundResource(btDrawable);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(button);
        setContentView(root);
        setCancelable(false);
    }
}
