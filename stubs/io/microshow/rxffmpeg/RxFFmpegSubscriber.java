// Stand-in for RxFFmpeg's subscriber (io.microshow.rxffmpeg), not served by any registry.
package io.microshow.rxffmpeg;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

/** Delivers every callback on the main thread; dispose() stops ffmpeg and then calls onCancel(). */
public abstract class RxFFmpegSubscriber implements FlowableSubscriber<RxFFmpegProgress>, Disposable {

    private volatile Subscription subscription;
    private volatile boolean disposed;
    private volatile boolean done;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public final void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        if (disposed) {
            subscription.cancel();
        } else {
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext(RxFFmpegProgress item) {
        FFmpegRunner.runOnMainThread(() -> {
            if (!disposed) {
                onProgress(item.getProgress(), item.getProgressTime());
            }
        });
    }

    @Override
    public final void onComplete() {
        done = true;
        FFmpegRunner.runOnMainThread(this::onFinish);
    }

    @Override
    public final void onError(Throwable error) {
        done = true;
        FFmpegRunner.runOnMainThread(() -> onError(error.getMessage()));
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        if (subscription != null) {
            subscription.cancel();
        }
        if (!done) {
            FFmpegRunner.runOnMainThread(this::onCancel);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
