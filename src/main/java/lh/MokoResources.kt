package lh

import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/*
 * The names that the decompiler left for moko-resources types, joined to the real types: the
 * app's SharedRes and its callers still spell them this way.
 */
typealias a_2 = ColorResource
typealias b_2 = FileResource
typealias c_2 = FontResource
typealias d_2 = ImageResource
typealias e_2 = ResourcePlatformDetails
typealias f_2 = StringResource
typealias ImageRes = FileResource

/** The Android resource id behind a string handle. */
val StringResource.a: Int get() = resourceId
