package com.norlavio.mob.shell.business.novel;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * Novel native ad data, as the plug-in hands it back.
 */
@NotProguard
public interface INovelNativeAdData {
}
