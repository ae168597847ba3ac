/*
 * Sends one reward call with the stored token and user id. The request and its callback both run
 * on an io thread, and the result is only logged.
 */
package com.tordanor.gullystar.utils;

import com.tordanor.gullystar.Extras.Commn;

import io.reactivex.schedulers.Schedulers;

/**
 * Server calls made from outside a screen.
 */
public class GlobalApi {

    public void rewardUser(String reward) {
        Global.initRetrofit().rewardUser(Global.ACCESS_TOKEN, Global.USER_ID, reward, Global.API_KEY)
                .subscribeOn(Schedulers.io())
                .subscribe((response, throwable) ->
                        Commn.commonLog("reward: " + (response != null ? response.getMessage() : throwable)));
    }
}
