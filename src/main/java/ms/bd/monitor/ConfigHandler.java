package ms.bd.monitor;

public final class ConfigHandler extends ms.bd.c.b_2.a_2 {
}
