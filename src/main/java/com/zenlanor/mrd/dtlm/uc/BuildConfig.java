package com.zenlanor.mrd.dtlm.uc;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
