package com.zenlanor.mrd.dtlm.uc;

public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int bgChargeListView = 0x7f040000;
		public static final int LayoutEdging = 0x7f040001;
		public static final int realPriceTextColor = 0x7f040002;
		
		public static final int grayColor = 0x7f040003;
		public static final int qaColor = 0x7f040004;
		public static final int back_btn_normal = 0x7f040005;
		public static final int back_btn_press = 0x7f040006;
	}
	public static final class drawable {
		public static final int dtlm_backbutton = 0x7f020000;
		public static final int icon = 0x7f020001;
	}
	public static final class id {
		public static final int header =0x7f060000;
		public static final int backbutton =0x7f060001;
		public static final int webView = 0x7f060002;
		public static final int progressBar =0x7f060003;
	}
	public static final class layout {
		public static final int dtlm_webview = 0x7f030000;
	}
	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int back_btn = 0x7f050001;
		public static final int quit_title = 0x7f050002;
		public static final int quit_content = 0x7f050003;
		public static final int quit_yes = 0x7f050004;
		public static final int quit_no = 0x7f050005;

};
}
