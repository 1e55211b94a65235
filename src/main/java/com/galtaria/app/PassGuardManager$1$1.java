/*
 * Runnable that plays a short slide-down animation on the manager's web view when its id matches
 * one hashed key.
 */
package com.galtaria.app;

import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class PassGuardManager$1$1 implements Runnable {
    final PassGuardManager$1 outer;
    private final String id;

    PassGuardManager$1$1(PassGuardManager$1 outer, String id){
        this.outer = outer;
        this.id = id;
    }
    public void run() {
        // Only an id whose hashCode equals this constant animates; any other id returns without
        // effect.
        switch(id.hashCode()) {
            case 1362368045:
                AnimationSet set = new AnimationSet(true);
                // Moves the view from 100 pixels above its place back to rest over 100 ms.
                TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -100.0F, 0.0F);
                animation.setDuration(100L);
                set.addAnimation(animation);
                outer.manager.webView.startAnimation(set);
            default:
        }
    }
}
