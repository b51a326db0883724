package tasks;

public class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object a, b;
    // 8: (AudioCapture, AudioCallback) amplitude; 9: (AudioCallback, Throwable) error
    public DispatchRunnable(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }
    public void run() {
        if (kind == 8) ((callbacks.AudioCallback) b).onAmplitude(((audio.AudioCapture) a).amplitude);
        else ((callbacks.AudioCallback) a).onError((Throwable) b);
    }
}
