package com.zalrinex.common;

public final class R {
    private R() {}
}
