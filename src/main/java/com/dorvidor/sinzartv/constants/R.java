package com.dorvidor.sinzartv.constants;

public final class R {
	private R() {
	}
}
