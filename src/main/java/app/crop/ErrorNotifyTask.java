/*
 * Reports a load failure by calling the held callback's onError when it runs.
 */
package app.crop;

public final class ErrorNotifyTask implements Runnable {
   public final CropCallback listener;

   public ErrorNotifyTask(CropCallback listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.onError();
   }
}
