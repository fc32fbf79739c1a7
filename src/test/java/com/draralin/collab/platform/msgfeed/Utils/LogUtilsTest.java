/*
 * Exercises LogUtils.updateLog4JConfigForPlugin against the live log4j context. The first test
 * checks that loggers under a package write to logs/<name>.log with the given pattern and level.
 * It also checks that reconfiguring with the same appender name replaces the earlier setup and
 * does not add to it. The second test forces a rollover and expects the rolled file in a logs
 * folder named for the current year and month.
 */
package com.draralin.collab.platform.msgfeed.Utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.YearMonth;
import java.util.List;
import java.util.stream.Stream;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.junit.jupiter.api.Test;

class LogUtilsTest {

    @Test
    void packageGetsItsOwnLogFileAndASecondCallReplacesTheFirst() throws Exception {
        Path file = Path.of("logs/logutils-test.log");
        // Left-over lines from an earlier run would break the exact line comparison below.
        Files.deleteIfExists(file);
        String basePackage = "com.draralin.collab.platform.msgfeed.plugin";
        // The logger sits below basePackage, so it follows the package's configuration even though
        // it is created before that configuration exists.
        Logger logger = LogManager.getLogger(basePackage + ".Worker");

        LogUtils.updateLog4JConfigForPlugin("first %p %m%n", "logutils-test", basePackage, Level.INFO, "pluginLog");
        // Below INFO, so this line must not reach the file.
        logger.debug("below info");
        logger.info("at info");
        logger.error("above info");

        // Same file and appender name, but a new pattern and WARN level. The expected lines show
        // each message written once, so the first appender is replaced, not duplicated.
        LogUtils.updateLog4JConfigForPlugin("second %p %m%n", "logutils-test", basePackage, Level.WARN, "pluginLog");
        logger.info("below warn");
        logger.warn("at warn");

        assertEquals(List.of("first INFO at info", "first ERROR above info", "second WARN at warn"),
                Files.readAllLines(file));
    }

    @Test
    void rolledFilesGoIntoTheMonthsFolder() throws Exception {
        LogUtils.updateLog4JConfigForPlugin("%m%n", "logutils-roll-test", "com.draralin.collab.platform.msgfeed.rolled",
                Level.INFO, "rolledLog");
        LogManager.getLogger("com.draralin.collab.platform.msgfeed.rolled.Worker").info("to be rolled");
        LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        RollingFileAppender appender = ctx.getConfiguration().getAppender("rolledLog");
        // Forces a rollover on the appender's manager instead of waiting for its trigger.
        appender.getManager().rollover();

        // YearMonth.toString gives the yyyy-MM form used for the folder name.
        Path month = Path.of("logs", YearMonth.now().toString());
        try (Stream<Path> rolled = Files.list(month)) {
            assertTrue(rolled.anyMatch(p -> p.getFileName().toString().startsWith("logutils-roll-test-")));
        }
    }
}
