package com.talvilin.mjsdk_business;

public final class R {
    private R() {
    }
}
