package ms.bd.monitor;

public final class StatusHandler extends ms.bd.c.b_2.a_2 {
}
