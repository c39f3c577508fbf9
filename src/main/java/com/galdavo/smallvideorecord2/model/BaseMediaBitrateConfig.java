package com.galdavo.smallvideorecord2.model;

/**
 * Bitrate settings of an H.264 compression.
 */
public class BaseMediaBitrateConfig {
}
