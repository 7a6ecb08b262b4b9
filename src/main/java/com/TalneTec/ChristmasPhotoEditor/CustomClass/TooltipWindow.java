package com.TalneTec.ChristmasPhotoEditor.CustomClass;

/**
 * ShareActivity declares a field of this type and never uses it; nothing else refers to it.
 */
public class TooltipWindow {
}
