package tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object a, b;

    public DispatchRunnable(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    public void run() {
        switch (kind) {
        // 0: camera b of repository a has released.
        case 0: {
            camera.CameraRepository repository = (camera.CameraRepository) a;
            synchronized (repository.lock) {
                repository.releasing.remove(b);
                // The last released camera completes the deinit future.
                if (repository.releasing.isEmpty()) {
                    repository.deinitCompleter.set(null);
                    repository.deinitCompleter = null;
                    repository.deinitFuture = null;
                }
            }
            break;
        }
        // 2: cameras deinitialised: shutdown completer b completes.
        case 2: ((CallbackToFutureAdapter.Completer) b).set(null); break;
        // 6: completer b gets scheduler a's pending jobs.
        case 6: ((CallbackToFutureAdapter.Completer) b).set(((transport.UploadScheduler) a).pending()); break;
        // 8: (AudioCapture, AudioCallback) amplitude; 9: (AudioCallback, Throwable) error.
        case 8: ((callbacks.AudioCallback) b).onAmplitude(((audio.AudioCapture) a).amplitude); break;
        default: ((callbacks.AudioCallback) a).onError((Throwable) b); break;
        }
    }
}
