package com.fensaro.kodemirror.lezer.highlight

/** A highlighting tag. Tags are told apart by identity. */
class Tag
