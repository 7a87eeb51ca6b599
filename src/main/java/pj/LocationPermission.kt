package pj

typealias LocationPermission = permission.LocationPermission
