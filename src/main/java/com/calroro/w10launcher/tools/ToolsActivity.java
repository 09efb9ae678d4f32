package com.calroro.w10launcher.tools;

import unnamed.ToolHost;

public final class ToolsActivity extends ToolHost {
}
