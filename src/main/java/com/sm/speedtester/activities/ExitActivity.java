/*
 * Asks the user to confirm leaving the app, with Yes and No buttons whose labels end in an emoji
 * built from a code point. Yes closes every activity in the task, while No and Back close only
 * this screen and return to the one below. The root is padded by the system bar insets and the
 * window is stretched to full size.
 */
package com.sm.speedtester.activities;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.binding.ExitActivityBinding;
import res.AnimationResources;

public class ExitActivity extends AppCompatActivity {

    private ExitActivityBinding binding;
    Animation animOne, animTwo, animThree, animFour;
    /**
     * Code points above U+FFFF, so each becomes a two-char surrogate pair in a Java String.
     */
    int yesEmoji = 0x1F61E;
    int noEmoji = 0x1F60A;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, because window features must be
        // requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        binding = ExitActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Pads the root by the system bars' insets so the buttons stay clear of the status
                // and navigation bars; returning the insets unconsumed lets child views see them
                // too.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            }
        });
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Requires the container to have a LayoutTransition from its layout, since
        // getLayoutTransition would otherwise return null.
        binding.container.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        animOne = AnimationUtils.loadAnimation(this, AnimationResources.defaultAnimation);
        animTwo = AnimationUtils.loadAnimation(this, AnimationResources.defaultAnimation);
        animThree = AnimationUtils.loadAnimation(this, AnimationResources.defaultAnimation);
        animFour = AnimationUtils.loadAnimation(this, AnimationResources.defaultAnimation);
        binding.yesButton.setText(" Yes " + emojiFromCodePoint(yesEmoji));
        binding.noButton.setText(" No " + emojiFromCodePoint(noEmoji));
        binding.noButton.setOnClickListener(this::onNoClick);
        binding.yesButton.setOnClickListener(this::onYesClick);
    }


    private void onNoClick(View view) {
        finish();
    }

    private void onYesClick(View view) {
        finishAffinity();
    }


    /**
     * Character.toChars returns one char for code points up to U+FFFF and two above that, so the
     * String holds one whole character either way.
     */
    public String emojiFromCodePoint(int codePoint) {
        return new String(Character.toChars(codePoint));
    }


}
