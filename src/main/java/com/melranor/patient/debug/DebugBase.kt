/*
 * Declares DebugBase as a CommonBase subclass with no members of its own.
 */
package com.melranor.patient.debug

import common.CommonBase

class DebugBase : CommonBase()
