package com.fenbetia.teamobile.activity;

/**
 * The pen recognition test (识别测试) of the correcting survey: the same screen as
 * N2PenShowRecogniseActivity, which picks the pen from the homework's comment type.
 */
public class T1PenShowActivity extends N2PenShowRecogniseActivity {
}
