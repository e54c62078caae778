// Replacement for the B4A runtime, rebuilt from main.java's calls: plays a sound file.
// main waits for a sound on the main thread, so the players are made on a looper thread of their own, where their events run.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    private static Handler playerThread;

    public void Initialize() throws Exception {
        if (playerThread == null) {
            HandlerThread t = new HandlerThread("MediaPlayer");
            t.start();
            playerThread = new Handler(t.getLooper());
        }
        setObject(onPlayerThread(new Callable<MediaPlayer>() {
            public MediaPlayer call() {
                return new MediaPlayer();
            }
        }));
    }

    // runs the call on the players' thread and waits for its answer, so what it reads is ordered after that thread's changes
    private static <T> T onPlayerThread(Callable<T> call) {
        FutureTask<T> task = new FutureTask<T>(call);
        playerThread.post(task);
        try {
            return task.get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    // dir is File.getDirAssets() for the app's assets
    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        if (dir.equals(Common.File.getDirAssets())) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            mp.setDataSource(new java.io.File(dir, fileName).toString());
        }
        mp.prepare();
    }

    public void setPosition(int position) {
        getObject().seekTo(position);
    }

    public void Play() {
        getObject().start();
    }

    public void setLooping(boolean looping) {
        getObject().setLooping(looping);
    }

    public boolean IsPlaying() {
        final MediaPlayer mp = getObject();
        return onPlayerThread(new Callable<Boolean>() {
            public Boolean call() {
                return mp.isPlaying();
            }
        });
    }

    public void Stop() {
        getObject().stop();
    }

    public void Release() {
        getObject().release();
    }
}
