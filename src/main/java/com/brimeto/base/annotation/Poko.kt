package com.brimeto.base.annotation

/**
 * Marks a plain data holder.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Poko
