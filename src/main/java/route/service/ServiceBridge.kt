/*
 * Interface that exposes ServiceProvider under this name and adds no members.
 */
package route.service

import app.service.ServiceProvider

interface ServiceBridge : ServiceProvider
