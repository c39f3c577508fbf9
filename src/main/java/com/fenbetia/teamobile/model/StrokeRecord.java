package com.fenbetia.teamobile.model;

/**
 * A stroke of a sketch (SketchData).
 */
public class StrokeRecord {
}
