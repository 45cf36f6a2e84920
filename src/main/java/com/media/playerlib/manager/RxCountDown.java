package com.media.playerlib.manager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxCountDown {

    /** Emits time, time - 1, ... 0 on the main thread, the first at once, then one a second. */
    public static Observable<Integer> countdown(final int time) {
        // concatMap starts each delay only after the previous item, so 3 gives 3, 2, 1, 0 over
        // three seconds; -1 completes empty and lower values make range throw.
        return Observable.range(0, time + 1)
                .concatMap(i -> Observable.just(time - i)
                        .delay(i == 0 ? 0 : 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()));
    }
}
