/*
 * Builds the pop-in and shrink-out animations for showing and dismissing a view. Entry fades in
 * over 90 ms while three scale steps (0.8 to 1.05, 1.05 to 0.95, 0.95 to 1) are staged by start
 * offsets. Exit fades out and shrinks to 0.2, both over 350 ms. The two start helpers build a new
 * AnimationSet on each call and start it on the given view.
 */
package com.zhy.qianyan.scrap.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimationLoader {

    public static AnimationSet getInAnimation(Context context){
        AnimationSet animationSet=new AnimationSet(context,null);

        AlphaAnimation alphaAnimation=new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(90);//透明动画

        // Every scale pivots on the view's centre (0.5 relative to itself). Timing windows: this
        // step runs 0–135 ms, the next 135–240 ms, and the last 240–300 ms, so the entry lasts 300
        // ms in total.
        ScaleAnimation scaleAnimation1= new ScaleAnimation(0.8f, 1.05f,0.8f,1.05f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation1.setDuration(135);//放大动画

        ScaleAnimation scaleAnimation2=new ScaleAnimation(1.05f,0.95f,1.05f,0.95f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation2.setDuration(105);//缩小动画
        scaleAnimation2.setStartOffset(135);//动画延时135毫秒

        ScaleAnimation scaleAnimation3=new ScaleAnimation(0.95f,1f,0.95f,1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation3.setDuration(60);//放大动画
        scaleAnimation3.setStartOffset(240);//动画延时240毫秒

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(scaleAnimation3);
        return  animationSet;
    }

    public static AnimationSet getOutAnimation(Context context, Animation.AnimationListener listener){
        AnimationSet animationSet=new AnimationSet(context,null);

        AlphaAnimation alphaAnimation=new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(350);//透明动画

        ScaleAnimation scaleAnimation= new ScaleAnimation(1.0f, 0.2f,1.0f,0.2f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(350);//缩小动画

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // The listener sits on the set rather than on a child, so its callbacks follow the whole
        // 350 ms exit and not a single part.
        animationSet.setAnimationListener(listener);
        return  animationSet;
    }

    public static void startWithAnimation( View view, Context context){
        view.startAnimation(getInAnimation(context));
    }

    public static void dismissWithAnimation( View view, Context context, Animation.AnimationListener listener){
        // The listener passed here is the only hook that reports when the exit animation ends.
        view.startAnimation(getOutAnimation(context,listener));
    }
}
