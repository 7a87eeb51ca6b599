/*
 * Each invocation builds and returns a new BluetoothDeiceRepository, so callers never share one.
 */
package com.melranor.train.view

import com.melranor.train.test.repo.BluetoothDeiceRepository

object BluetoothDeiceRepositoryProvider : () -> BluetoothDeiceRepository
{
    override fun invoke(): BluetoothDeiceRepository {
        return BluetoothDeiceRepository()
    }
}
