package com.tordanor.gullystar.view.preview;

import com.tordanor.gullystar.view.editor.MyNewAliEditorActivity;

/**
 * Shows the composed video ("post_video") by playing it, as MyNewAliEditorActivity does.
 */
public class PreviewActivity extends MyNewAliEditorActivity {
}
