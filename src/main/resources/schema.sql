CREATE TABLE IF NOT EXISTS `sphc_bans` (
  `id` INT AUTO_INCREMENT PRIMARY KEY,
  `playername` VARCHAR(64),
  `bantime` BIGINT,
  `pardontime` BIGINT,
  `ip` VARCHAR(255),
  `forgiven` TINYINT
);
