package com.bribeto.app.view;

/**
 * A detail page under another name that nothing opens: OnlineDetailPageActivity's three views,
 * bound through this page's own binding.
 */
public class OnlineDetailPage3_bakActivity extends OnlineDetailPageActivity {
}
