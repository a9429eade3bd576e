package com.galvivia.whislist;

public final class R {
	public static final class array {
		public static final int pref_example_list_titles = 0x7f080000;
		public static final int pref_example_list_values = 0x7f080001;
	}
	public static final class attr {
		public static final int orientation = 0x7f010000;
		public static final int rowCount = 0x7f010001;
		public static final int columnCount = 0x7f010002;
		public static final int useDefaultMargins = 0x7f010003;
		public static final int alignmentMode = 0x7f010004;
		public static final int rowOrderPreserved = 0x7f010005;
		public static final int columnOrderPreserved = 0x7f010006;
		public static final int layout_row = 0x7f010007;
		public static final int layout_rowSpan = 0x7f010008;
		public static final int layout_column = 0x7f010009;
		public static final int layout_columnSpan = 0x7f01000a;
		public static final int layout_gravity = 0x7f01000b;
	}
	public static final class dimen {
		public static final int default_gap = 0x7f060000;
	}
	public static final class drawable {
		public static final int ic_launcher = 0x7f020000;
		public static final int lista = 0x7f020001;
		public static final int mic = 0x7f020002;
		public static final int open = 0x7f020003;
		public static final int remove1 = 0x7f020004;
		public static final int rename = 0x7f020005;
		public static final int send1 = 0x7f020006;
	}
	public static final class id {
		public static final int alignBounds = 0x7f050002;
		public static final int alignMargins = 0x7f050003;
		public static final int bottom = 0x7f050005;
		public static final int btnAdd = 0x7f05001f;
		public static final int btnAddIdem = 0x7f05001a;
		public static final int btnDel_SelIdem = 0x7f05001d;
		public static final int btn_remove = 0x7f050023;
		public static final int btn_remove_all = 0x7f050024;
		public static final int btn_rename = 0x7f050022;
		public static final int btn_send = 0x7f050025;
		public static final int btn_speek = 0x7f05001b;
		public static final int button1 = 0x7f05001c;
		public static final int center = 0x7f05000c;
		public static final int center_horizontal = 0x7f05000a;
		public static final int center_vertical = 0x7f050008;
		public static final int clip_horizontal = 0x7f05000f;
		public static final int clip_vertical = 0x7f05000e;
		public static final int end = 0x7f050011;
		public static final int fill = 0x7f05000d;
		public static final int fill_horizontal = 0x7f05000b;
		public static final int fill_vertical = 0x7f050009;
		public static final int horizontal = 0x7f050000;
		public static final int horizontalScrollView1 = 0x7f050021;
		public static final int imageView1 = 0x7f050014;
		public static final int img_btn_row_list = 0x7f050029;
		public static final int iv_row_list = 0x7f050026;
		public static final int left = 0x7f050006;
		public static final int list_of_word_rec = 0x7f05002a;
		public static final int lvCheckBox = 0x7f050020;
		public static final int lvCheckBoxItem = 0x7f05001e;
		public static final int menu_import = 0x7f05002c;
		public static final int menu_info = 0x7f05002d;
		public static final int menu_settings = 0x7f05002b;
		public static final int rb_row_list = 0x7f050027;
		public static final int right = 0x7f050007;
		public static final int start = 0x7f050010;
		public static final int textView1 = 0x7f050016;
		public static final int textView2 = 0x7f050012;
		public static final int textView3 = 0x7f050017;
		public static final int textView4 = 0x7f050018;
		public static final int textView5 = 0x7f050019;
		public static final int textView6 = 0x7f050013;
		public static final int textView7 = 0x7f050015;
		public static final int top = 0x7f050004;
		public static final int txt_row_list = 0x7f050028;
		public static final int vertical = 0x7f050001;
	}
	public static final class layout {
		public static final int activity_info = 0x7f030000;
		public static final int activity_item = 0x7f030001;
		public static final int activity_main = 0x7f030002;
		public static final int item_color = 0x7f030003;
		public static final int lv_row_list = 0x7f030004;
		public static final int recogniz_voice = 0x7f030005;
	}
	public static final class menu {
		public static final int activity_info = 0x7f0a0000;
		public static final int activity_item = 0x7f0a0001;
		public static final int activity_main = 0x7f0a0002;
		public static final int activity_menu_list = 0x7f0a0003;
	}
	public static final class string {
		public static final int Delete = 0x7f070006;
		public static final int Delete_all = 0x7f070007;
		public static final int Open = 0x7f070005;
		public static final int Rename = 0x7f070008;
		public static final int app_name = 0x7f070000;
		public static final int btn_add = 0x7f070001;
		public static final int btn_add_item = 0x7f070003;
		public static final int btn_open = 0x7f070002;
		public static final int btn_rem_item = 0x7f070004;
		public static final int btn_delete_sel_item = 0x7f070022;
		public static final int btn_rename_item = 0x7f070023;
		public static final int autore = 0x7f070027;
		public static final int menu_settings = 0x7f070009;
		public static final int title_activity_item = 0x7f07000a;
		public static final int title_activity_conc = 0x7f07000b;
		public static final int toast_delete_ko = 0x7f07000c;
		public static final int toast_duplicate_file = 0x7f07000d;
		public static final int toast_file_ok = 0x7f07000e;
		public static final int toast_select_list = 0x7f07000f;
		public static final int toast_del_list_ok = 0x7f070010;
		public static final int toast_del_list_error = 0x7f070011;
		public static final int toast_dup_item = 0x7f070012;
		public static final int toast_valid_item = 0x7f070013;
		public static final int import_sel_str = 0x7f070014;
		public static final int import_error = 0x7f070015;
		public static final int import_error_not_supp = 0x7f070016;
		public static final int close_app_title = 0x7f070017;
		public static final int close_app_desc = 0x7f070018;
		public static final int pop_up_title_list = 0x7f070019;
		public static final int pop_up_msg_list = 0x7f07001a;
		public static final int pop_up_title_sure = 0x7f07001b;
		public static final int pop_up_msg_sure = 0x7f07001c;
		public static final int pop_up_title_sure_single = 0x7f07001d;
		public static final int pop_up_title_list_rem = 0x7f07001e;
		public static final int pop_up_msg_list_ren = 0x7f07001f;
		public static final int yes_str = 0x7f070020;
		public static final int no_str = 0x7f070021;
		public static final int btn_voice = 0x7f07002b;
		public static final int send_file = 0x7f070028;
		public static final int list_available_txt = 0x7f070029;
		public static final int item_available_txt = 0x7f07002a;
		public static final int title_activity_info = 0x7f07002c;
		public static final int title_activity_settings = 0x7f070030;
		public static final int pref_title_summary = 0x7f070032;
		public static final int pref_title_add_friends_to_messages = 0x7f070031;
		public static final int pop_up_title_add_item = 0x7f07002d;
		public static final int pop_up_msg_add_item = 0x7f07002e;
		public static final int title_activity_menu_list = 0x7f07002f;
		public static final int menu_select_ena = 0x7f070026;
		public static final int menu_select_dis = 0x7f070025;
		public static final int menu_import = 0x7f070024;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f090003;
		public static final int AppTheme_chiaro = 0x7f090001;
		public static final int AppTheme_scuro = 0x7f090000;
		public static final int AppTheme_chiaro_old_sdk = 0x7f090002;
	}
	public static final class styleable {
		public static final int[] GridLayout_Layout = { 0x10100f4, 0x10100f5, 0x10100f6, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
		public static final int GridLayout_Layout_android_layout_height = 1;
		public static final int GridLayout_Layout_android_layout_margin = 2;
		public static final int GridLayout_Layout_android_layout_marginLeft = 3;
		public static final int GridLayout_Layout_android_layout_marginTop = 4;
		public static final int GridLayout_Layout_android_layout_marginRight = 5;
		public static final int GridLayout_Layout_android_layout_marginBottom = 6;
		public static final int GridLayout_Layout_layout_row = 7;
		public static final int GridLayout_Layout_layout_rowSpan = 8;
		public static final int GridLayout_Layout_layout_column = 9;
		public static final int GridLayout_Layout_layout_columnSpan = 10;
		public static final int GridLayout_Layout_layout_gravity = 11;
		public static final int[] GridLayout = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006 };
		public static final int GridLayout_orientation = 0;
		public static final int GridLayout_rowCount = 1;
		public static final int GridLayout_columnCount = 2;
		public static final int GridLayout_useDefaultMargins = 3;
		public static final int GridLayout_alignmentMode = 4;
		public static final int GridLayout_rowOrderPreserved = 5;
		public static final int GridLayout_columnOrderPreserved = 6;
		public static final int GridLayout_Layout_android_layout_width = 0;
	}
	public static final class xml {
		public static final int pref_general = 0x7f040000;
	}
}
