package animation;

/**
 * Follows an animation from its start through each frame's fraction to its end.
 */
public interface ClickListener {
   void onAnimationStarted();

   void onAnimationUpdated(float fraction);

   void onAnimationFinished();
}
