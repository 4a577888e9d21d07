/*
 * Inherits the base handle, so every command it receives answers null.
 */
package ms.bd.monitor;

import ms.bd.c.b_2.CommandHandler;

public final class StatusHandler extends CommandHandler {
}
