package com.calroro.w10launcher.tools;

import unnamed.ToolHost;

public final class ToolActivity extends ToolHost {
}
